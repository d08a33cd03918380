package embedding;

/** Refers to a tracked MotionEvent by its tracking id. */
public final class TrackedEvent {
    public final long trackingId;

    public TrackedEvent(long trackingId) {
        this.trackingId = trackingId;
    }
}
