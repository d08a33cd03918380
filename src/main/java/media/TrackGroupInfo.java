package media;

/** A track group with each track's support level and selection state. */
public final class TrackGroupInfo implements Restorable {
    public final tracks.TrackSet group;
    public final boolean adaptiveSupported;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    public TrackGroupInfo(tracks.TrackSet group, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
        this.group = group;
        this.adaptiveSupported = adaptiveSupported;
        this.trackSupport = trackSupport;
        this.trackSelected = trackSelected;
    }
}
