/*
 * Mutable clip settings that build() turns into ClipProperties.
 */
package media;

public final class ClipConfigBuilder {
    public long startPositionMs;
    /**
     * Long.MIN_VALUE means the clip runs to the end of the media.
     */
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;

    public ClipProperties build() {
        return new ClipProperties(this);
    }
}
