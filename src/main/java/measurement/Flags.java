/*
 * Declares the measurement settings with their names and defaults, which MeasurementConfig reads.
 */
package measurement;

public final class Flags {
    /**
     * Defaults to true when no value is stored.
     */
    public static final FlagDef<Boolean> CLASSIFY_TRIGGER_ERRORS = new FlagDef<>("classify_trigger_errors", true);
    /** Seconds. */
    public static final FlagDef<Integer> MAX_TRIGGER_RETRY_DELAY = new FlagDef<>("max_trigger_retry_delay", 16);
    /** Milliseconds. */
    public static final FlagDef<Long> cachedEventTtl = new FlagDef<>("cached_event_ttl", 30 * 60 * 1000L);

    private Flags() {}
}
