package embedding;

import java.util.HashMap;
import java.util.Map;

/** The keys pressed now: physical key code to logical key code. */
public final class PressedKeyTracker {
    public final Map<Long, Long> pressedKeys = new HashMap<>();
}
