/*
 * Bundles an allocator with buffer durations in milliseconds, a target buffer size in bytes, and a
 * flag that chooses time over size thresholds; the constructor stores each value as given, without
 * checking the values against each other.
 */
package media;

/** Buffer settings for loading media, with the allocator loads take memory from. */
public final class LoadController {
    /**
     * Held by reference: this is the same allocator object the caller passed.
     */
    public final upstream.ChunkAllocator allocator;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    /**
     * The only size in bytes; every other int field is a duration in milliseconds.
     */
    public final int targetBufferBytes;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final int backBufferDurationMs;

    public LoadController(upstream.ChunkAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.targetBufferBytes = targetBufferBytes;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.backBufferDurationMs = backBufferDurationMs;
    }
}
