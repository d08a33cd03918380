package measurement;

import android.os.Bundle;

/** The app's event log that client-side errors are written to. */
public interface EventLogger {
    void logInternal(String origin, String name, Bundle params, boolean internal, boolean sendNow, long timestampMillis);
}
