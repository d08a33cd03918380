package media;

/** Clip settings: start and end (Long.MIN_VALUE means the end of the media) and three flags. */
public class ClipConfig implements Restorable {
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(15);

    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    ClipConfig(ClipConfigBuilder builder) {
        startPositionMs = builder.startPositionMs;
        endPositionMs = builder.endPositionMs;
        relativeToLiveWindow = builder.relativeToLiveWindow;
        relativeToDefaultPosition = builder.relativeToDefaultPosition;
        startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
