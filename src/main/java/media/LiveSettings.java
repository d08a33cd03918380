/*
 * Carries the five live playback limits given to the constructor; UNSET marks all of them as not
 * set.
 */
package media;

/** Live playback offsets (ms) and speeds; -9223372036854775807 and -Float.MAX_VALUE mean unset. */
public final class LiveSettings implements Restorable {
    /**
     * The long sentinel is Long.MIN_VALUE + 1 and the float sentinel is -Float.MAX_VALUE, so unset
     * checks must compare against these exact values.
     */
    public static final LiveSettings UNSET = new LiveSettings(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);

    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public LiveSettings(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
        this.targetOffsetMs = targetOffsetMs;
        this.minOffsetMs = minOffsetMs;
        this.maxOffsetMs = maxOffsetMs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }
}
