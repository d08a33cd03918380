package analytics;

/** When an analytics event happened. */
public final class EventTime {
}
