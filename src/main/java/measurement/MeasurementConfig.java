package measurement;

import java.util.HashMap;
import java.util.Map;

/** Stored settings by flag name; a flag without a stored value gives its default. */
public class MeasurementConfig {
    public final Map<String, Object> values = new HashMap<>();

    public boolean isEnabled(String appId, FlagDef<Boolean> flag) {
        return flag.get((Boolean) values.get(flag.name));
    }

    public long getLong(String appId, FlagDef<Long> flag) {
        return flag.get((Long) values.get(flag.name));
    }
}
