/*
 * One playable media item: its id plus clip, live, metadata and request settings, each stored as
 * the reference given. ClipProperties.UNSET, LiveSettings.UNSET, ItemMetadata.EMPTY and
 * RequestInfo.EMPTY exist as values meaning unset or empty.
 */
package media;

public final class PlayableItem implements Restorable {
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(14);

    public final String mediaId;
    public final ClipProperties clipProperties;
    /**
     * Untyped; its contents are not interpreted here.
     */
    public final Object localConfiguration;
    public final LiveSettings liveSettings;
    public final ItemMetadata metadata;
    public final RequestInfo requestInfo;

    public PlayableItem(String mediaId, ClipProperties clipProperties, Object localConfiguration, LiveSettings liveSettings, ItemMetadata metadata, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.clipProperties = clipProperties;
        this.localConfiguration = localConfiguration;
        this.liveSettings = liveSettings;
        this.metadata = metadata;
        this.requestInfo = requestInfo;
    }
}
