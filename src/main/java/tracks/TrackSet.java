package tracks;

/** A group of tracks of the same content, possibly none. */
public final class TrackSet {
    public final String id;
    public final media.TrackFormat[] formats;
    public final int length;

    public TrackSet(String id, media.TrackFormat[] formats) {
        this.id = id;
        this.formats = formats;
        length = formats.length;
    }
}
