/*
 * Holds one timeline window's description in mutable public fields, so a single instance can be
 * refilled through set() instead of being allocated again. set() returns the same instance, which
 * lets a caller fill and use it in one expression. SINGLE_UID is a shared identity object: it is
 * compared by reference and carries no data.
 */
package media;

/** A window of a timeline; set() fills every field and clears isPlaceholder. */
public final class WindowInfo implements Restorable {
    /** The uid of the one window of a single-window timeline. */
    public static final Object SINGLE_UID = new Object();

    public Object uid;
    public PlayableItem item;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public LiveSettings liveSettings;
    public long defaultPositionUs;
    public long durationUs;
    /**
     * firstPeriodIndex and lastPeriodIndex bound the periods this window spans; set() stores them
     * as given and does not check their order.
     */
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;
    public boolean isPlaceholder;

    public WindowInfo set(Object uid, PlayableItem item, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, LiveSettings liveSettings, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
        this.uid = uid;
        this.item = item;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveSettings = liveSettings;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        // A window filled through set() never stays a placeholder, so code that wants the flag
        // must set it after this call.
        this.isPlaceholder = false;
        return this;
    }
}
