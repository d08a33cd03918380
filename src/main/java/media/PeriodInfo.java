/*
 * A mutable period record; one instance can be refilled through set() instead of allocating a new
 * one.
 */
package media;

/** A period of a timeline; set() fills every field. */
public final class PeriodInfo implements Restorable {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public ads.AdState adState;
    public boolean isPlaceholder;

    /**
     * Overwrites all seven fields and returns this, so the call can be chained or its result
     * returned directly.
     */
    public PeriodInfo set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, ads.AdState adState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adState = adState;
        this.isPlaceholder = isPlaceholder;
        return this;
    }
}
