package analytics;

/** The analytics events that happened together, as a set of event flags. */
public final class AnalyticsEvents {
    public final mediautil.Flags flags;

    public AnalyticsEvents(mediautil.Flags flags) {
        this.flags = flags;
    }

    public boolean contains(int event) {
        return flags.contains(event);
    }
}
