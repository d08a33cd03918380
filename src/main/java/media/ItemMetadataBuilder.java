/*
 * Public fields are assigned directly, and the builder is then passed to the ItemMetadata
 * constructor, which reads each field once. The builder can be changed and reused after that
 * without affecting built objects, except through the shared artworkData array and extras Bundle.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

/** Collects item metadata; a field left null is unknown. */
public final class ItemMetadataBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public RatingBase userRating;
    public RatingBase overallRating;
    /**
     * Passed on by reference, not copied, when ItemMetadata is built.
     */
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer discNumber;
    public Integer totalDiscCount;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    public Bundle extras;
}
