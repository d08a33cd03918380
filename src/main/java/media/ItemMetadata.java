/*
 * Copies each field of an ItemMetadataBuilder into a final field of the same name, so later
 * assignments to the builder do not change a built instance; CREATOR decodes instances from a
 * Bundle through a TypeDispatcher.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

/** Immutable metadata of a media item; a null field is unknown. */
public final class ItemMetadata implements Restorable {
    /**
     * Built from a builder with no field set, so every field is null and all metadata is unknown.
     */
    public static final ItemMetadata EMPTY = new ItemMetadata(new ItemMetadataBuilder());
    public static final app.switching.TypeDispatcher CREATOR = new app.switching.TypeDispatcher(18);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    /**
     * Any RatingBase subtype can appear here, such as HeartScore, PercentScore, StarScore or
     * ThumbScore.
     */
    public final RatingBase userRating;
    public final RatingBase overallRating;
    /**
     * Kept alongside artworkDataType and artworkUri; each of them is null independently of the
     * others.
     */
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    /**
     * Recording and release dates are split into year, month and day, each null on its own, so a
     * year without a month is allowed.
     */
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    /**
     * Holds arbitrary extra values; null when none were set.
     */
    public final Bundle extras;

    /**
     * Fields take the builder's references directly: artworkData and extras are the same array and
     * Bundle the builder holds, so changes to those objects afterwards show through here.
     */
    public ItemMetadata(ItemMetadataBuilder builder) {
        title = builder.title;
        artist = builder.artist;
        albumTitle = builder.albumTitle;
        albumArtist = builder.albumArtist;
        displayTitle = builder.displayTitle;
        subtitle = builder.subtitle;
        description = builder.description;
        userRating = builder.userRating;
        overallRating = builder.overallRating;
        artworkData = builder.artworkData;
        artworkDataType = builder.artworkDataType;
        artworkUri = builder.artworkUri;
        trackNumber = builder.trackNumber;
        totalTrackCount = builder.totalTrackCount;
        folderType = builder.folderType;
        isPlayable = builder.isPlayable;
        recordingYear = builder.recordingYear;
        recordingMonth = builder.recordingMonth;
        recordingDay = builder.recordingDay;
        releaseYear = builder.releaseYear;
        releaseMonth = builder.releaseMonth;
        releaseDay = builder.releaseDay;
        writer = builder.writer;
        composer = builder.composer;
        conductor = builder.conductor;
        discNumber = builder.discNumber;
        totalDiscCount = builder.totalDiscCount;
        genre = builder.genre;
        compilation = builder.compilation;
        station = builder.station;
        extras = builder.extras;
    }
}
