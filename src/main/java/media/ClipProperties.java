package media;

/** The clip settings a media item holds. */
public final class ClipProperties extends ClipConfig {
    public static final ClipProperties UNSET = new ClipConfigBuilder().build();

    ClipProperties(ClipConfigBuilder builder) {
        super(builder);
    }
}
