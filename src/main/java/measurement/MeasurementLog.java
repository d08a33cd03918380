/*
 * Two fixed-priority channels write formatted lines to the Android log, and callers choose error
 * or warning by picking the channel.
 */
package measurement;

import android.util.Log;

/** Error and warning lines under the "Measurement" tag: the message, then its arguments. */
public final class MeasurementLog {
    public final Channel errorChannel = new Channel(Log.ERROR);
    public final Channel warningChannel = new Channel(Log.WARN);

    /**
     * Wraps a string as a LogArg, which prints through String.valueOf, so null shows as "null".
     */
    public static LogArg wrap(String value) {
        return new LogArg(value);
    }

    public static final class Channel {
        public final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        /**
         * Prints first and then second after the message; for example, logWith("a", "Failed", 3)
         * writes "Failed: a, 3".
         */
        public void logWith(Object first, String message, Object second) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }

        public void log(String message, Object first, Object second, Object third) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
