/*
 * Checks, under Robolectric so that Bundle works in a JVM test, that TypeDispatcher's decoders and
 * the CREATOR fields built on it rebuild media values from Bundles. Each test builds its input
 * with b(), which turns numeric keys into the base-36 field names the decoders read. It then
 * decodes either by a numeric kind through decode() or through a class's CREATOR. The assertions
 * cover the fields read, the defaults for absent fields, the shared fallback constants and the
 * errors thrown. Which type a kind yields is shown only by the cast applied to the result.
 */
package app.switching;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.Arrays;

import media.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleDecodersTest {
    /**
     * Equal to Long.MIN_VALUE + 1; it is the value expected where a time field is absent, as for
     * the live target offset and the period duration.
     */
    static final long TIME_UNSET = -9223372036854775807L;

    /** Keys are field numbers (base 36 as the decoders read them) or literal keys. */
    static Bundle b(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key, value; an odd count makes keysAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object key = keysAndValues[i];
            // Integer keys become radix-36 strings, so 10 becomes "a", 29 becomes "t" and 1000
            // becomes "rs". String keys such as "c_0" are used unchanged.
            String name = key instanceof Integer ? Integer.toString((Integer) key, 36) : (String) key;
            Object v = keysAndValues[i + 1];
            // The value's runtime type picks the put method. An ArrayList goes in as a parcelable
            // list of Bundles, and anything unmatched is cast to Parcelable, as with Uri and
            // Metadata.
            if (v instanceof Integer) bundle.putInt(name, (Integer) v);
            else if (v instanceof Long) bundle.putLong(name, (Long) v);
            else if (v instanceof Float) bundle.putFloat(name, (Float) v);
            else if (v instanceof Boolean) bundle.putBoolean(name, (Boolean) v);
            else if (v instanceof String) bundle.putString(name, (String) v);
            else if (v instanceof byte[]) bundle.putByteArray(name, (byte[]) v);
            else if (v instanceof int[]) bundle.putIntArray(name, (int[]) v);
            else if (v instanceof long[]) bundle.putLongArray(name, (long[]) v);
            else if (v instanceof Bundle) bundle.putBundle(name, (Bundle) v);
            else if (v instanceof ArrayList) bundle.putParcelableArrayList(name, (ArrayList<Bundle>) v);
            else bundle.putParcelable(name, (Parcelable) v);
        }
        return bundle;
    }

    static Object decode(int kind, Bundle bundle) {
        // A fresh dispatcher is built on each call, and the kind alone picks the decoder.
        return new TypeDispatcher(kind).fromBundle(bundle);
    }

    @Test
    public void colourInfo() {
        // Fields 0, 2 and 3 are given; field 1 is absent, so colorRange reads -1.
        color.ColorDetails colour = (color.ColorDetails) decode(1, b(0, 1, 2, 6, 3, new byte[] {9}));
        assertEquals(1, colour.colorSpace);
        assertEquals(-1, colour.colorRange);
        assertEquals(6, colour.colorTransfer);
        assertArrayEquals(new byte[] {9}, colour.hdrStaticInfo);
    }

    @Test
    public void trackFormatWithDefaultsInitDataUpToGapAndNestedColour() {
        Metadata metadata = new Metadata("title");
        // Initialization data is under "c_0", "c_1" and "c_3". Only two entries come back, so
        // reading stops at the gap at "c_2". Height falls back to DEFAULT, the Metadata comes back
        // as the same instance, and field 22 nests a colour bundle.
        TrackFormat format = (TrackFormat) TrackFormat.CREATOR.fromBundle(b(0, "video-1", 8, metadata, 15, 1920, "c_0", new byte[] {1}, "c_1", new byte[] {2}, "c_3", new byte[] {4}, 22, b(0, 6)));
        assertEquals("video-1", format.id);
        assertEquals(1920, format.width);
        assertSame(metadata, format.metadata);
        assertEquals(TrackFormat.DEFAULT.height, format.height);
        assertEquals(2, format.initializationData.size());
        assertEquals(6, format.colorInfo.colorSpace);
    }

    @Test
    public void ratingsRatedAndUnratedBySingleKindAndByStoredType() {
        // Field 0 holds the rating type: 0 heart, 1 percent, 2 star, 3 thumb. Kinds 13, 19, 21 and
        // 22 each decode one type, while RatingBase.CREATOR picks the type from field 0.
        Bundle heart = b(0, 0, 1, true, 2, true);
        Bundle percent = b(0, 1, 1, 42F);
        Bundle star = b(0, 2, 1, 10, 2, 7.5F);
        Bundle thumb = b(0, 3, 1, true);
        assertTrue(((HeartScore) decode(13, heart)).isHeart);
        // A bundle holding only the type reads as unrated. Percent then gives -1 and star gives 5
        // max stars.
        assertFalse(((HeartScore) decode(13, b(0, 0))).isRated);
        assertEquals(42F, ((PercentScore) decode(19, percent)).percent, 0);
        assertEquals(-1F, ((PercentScore) decode(19, b(0, 1))).percent, 0);
        assertEquals(7.5F, ((StarScore) decode(21, star)).starRating, 0);
        assertEquals(5, ((StarScore) decode(21, b(0, 2))).maxStars);
        ThumbScore thumbScore = (ThumbScore) decode(22, thumb);
        // Field 1 (rated) is true but field 2 is absent, so the rating reads as thumbs-down.
        assertTrue(thumbScore.isRated && !thumbScore.isThumbsUp);

        assertTrue(((HeartScore) RatingBase.CREATOR.fromBundle(heart)).isHeart);
        assertEquals(42F, ((PercentScore) RatingBase.CREATOR.fromBundle(percent)).percent, 0);
        assertEquals(10, ((StarScore) RatingBase.CREATOR.fromBundle(star)).maxStars);
        assertFalse(((ThumbScore) RatingBase.CREATOR.fromBundle(b(0, 3))).isRated);
    }

    @Test
    public void ratingsRefuseWrongAndUnknownType() {
        // A single-kind decoder throws on any other stored type, and on an empty bundle, where the
        // type reads -1.
        assertThrows(IllegalArgumentException.class, () -> decode(13, b(0, 1)));
        assertThrows(IllegalArgumentException.class, () -> decode(19, new Bundle()));
        assertThrows(IllegalArgumentException.class, () -> decode(21, b(0, 3)));
        assertThrows(IllegalArgumentException.class, () -> decode(22, b(0, 0)));
        // The message carries the stored type number; an empty bundle reports -1.
        assertEquals("Unknown RatingType: 7",
                assertThrows(IllegalArgumentException.class, () -> RatingBase.CREATOR.fromBundle(b(0, 7))).getMessage());
        assertEquals("Unknown RatingType: -1",
                assertThrows(IllegalArgumentException.class, () -> RatingBase.CREATOR.fromBundle(new Bundle())).getMessage());
    }

    @Test
    public void mediaItemWithNestedPartsOrTheirFallbacks() {
        // Nested bundles at fields 1 to 4 decode into the live settings, metadata, clip and
        // request parts.
        PlayableItem item = (PlayableItem) PlayableItem.CREATOR.fromBundle(b(0, "song-1", 1, b(0, 5000L),
                2, b(0, "Title"), 3, b(0, 1000L), 4, b(1, "jazz")));
        assertEquals("song-1", item.mediaId);
        assertEquals(5000, item.liveSettings.targetOffsetMs);
        assertEquals("Title", item.metadata.title);
        assertEquals(1000, item.clipProperties.startPositionMs);
        assertEquals("jazz", item.requestInfo.query);

        // With every part missing, each field holds the shared constant; assertSame checks
        // identity, not equality.
        PlayableItem empty = (PlayableItem) PlayableItem.CREATOR.fromBundle(new Bundle());
        assertSame(LiveSettings.UNSET, empty.liveSettings);
        assertSame(ItemMetadata.EMPTY, empty.metadata);
        assertSame(ClipProperties.UNSET, empty.clipProperties);
        assertSame(RequestInfo.EMPTY, empty.requestInfo);
    }

    @Test
    public void clipSettingsWithStartAndEndChecks() {
        // Field 0 is the start, field 1 the end and field 4 the key-frame flag. An absent end
        // reads Long.MIN_VALUE, and a start or end of -1 throws.
        ClipProperties clip = (ClipProperties) ClipConfig.CREATOR.fromBundle(b(0, 100L, 1, 0L, 4, true));
        assertEquals(100, clip.startPositionMs);
        assertEquals(0, clip.endPositionMs);
        assertTrue(clip.startsAtKeyFrame && !clip.relativeToLiveWindow);
        assertEquals(Long.MIN_VALUE, ((ClipProperties) ClipConfig.CREATOR.fromBundle(new Bundle())).endPositionMs);
        assertThrows(IllegalArgumentException.class, () -> ClipConfig.CREATOR.fromBundle(b(0, -1L)));
        assertThrows(IllegalArgumentException.class, () -> ClipConfig.CREATOR.fromBundle(b(1, -1L)));
    }

    @Test
    public void liveSettings() {
        // Only field 1, the minimum offset, is given, so the target offset stays TIME_UNSET.
        LiveSettings live = (LiveSettings) decode(16, b(1, 2000L));
        assertEquals(2000, live.minOffsetMs);
        assertEquals(TIME_UNSET, live.targetOffsetMs);
    }

    @Test
    public void requestInfo() {
        Uri uri = Uri.parse("https://example.test/a");
        // The Uri is stored as a Parcelable under field 0.
        RequestInfo request = (RequestInfo) RequestInfo.CREATOR.fromBundle(b(0, uri, 1, "query"));
        assertEquals(uri, request.uri);
        assertEquals("query", request.query);
    }

    @Test
    public void itemMetadataWithNestedRatingsPresentOnlyNumbersAndClonedArtwork() {
        byte[] artwork = {1, 2, 3};
        Bundle extras = new Bundle();
        // Field 9 is a String, not a Bundle, so no overall rating is read and it stays null. Field
        // 1000 ("rs") holds the extras, which come back as the same instance.
        ItemMetadata metadata = (ItemMetadata) ItemMetadata.CREATOR.fromBundle(b(10, artwork,
                8, b(0, 1), 9, "not a bundle", 12, 4, 15, true, 1000, extras));
        assertArrayEquals(artwork, metadata.artworkData);
        // The artwork is copied, so later writes to the caller's array do not reach the metadata.
        assertNotSame(artwork, metadata.artworkData);
        assertNull(metadata.artworkDataType);
        assertTrue(metadata.userRating instanceof PercentScore);
        assertNull(metadata.overallRating);
        assertEquals(Integer.valueOf(4), metadata.trackNumber);
        assertTrue(metadata.isPlayable);
        assertSame(extras, metadata.extras);
        // With field 29 absent the artwork type is null, but a stored 0 is kept as 0 rather than
        // treated as absent.
        assertEquals(Integer.valueOf(0), ((ItemMetadata) ItemMetadata.CREATOR.fromBundle(b(29, 0))).artworkDataType);
    }

    @Test
    public void periodWithAdStateOrNone() {
        // Field 1 is the duration, field 3 the placeholder flag, and field 4 nests the ad state
        // with its group times.
        PeriodInfo period = (PeriodInfo) decode(23, b(0, 2, 1, 60_000_000L, 3, true, 4, b(0, new long[] {0, 30_000_000L})));
        assertEquals(60_000_000L, period.durationUs);
        assertTrue(period.isPlaceholder);
        assertArrayEquals(new long[] {0, 30_000_000L}, period.adState.adGroupTimesUs);
        PeriodInfo plain = (PeriodInfo) decode(23, new Bundle());
        // Without field 4 the ad state is the shared NONE instance.
        assertSame(ads.AdState.NONE, plain.adState);
        assertEquals(TIME_UNSET, plain.durationUs);
    }

    @Test
    public void windowWithItemAndPlaceholderAppliedAfterSet() {
        // Field 1 nests the item, field 5 the seekable flag and field 8 the placeholder flag. The
        // uid is the shared SINGLE_UID, and absent live settings stay null.
        WindowInfo window = (WindowInfo) decode(24, b(1, b(0, "clip-9"), 5, true, 8, true));
        assertSame(WindowInfo.SINGLE_UID, window.uid);
        assertEquals("clip-9", window.item.mediaId);
        assertTrue(window.isSeekable && window.isPlaceholder);
        assertNull(window.liveSettings);
        assertNull(((WindowInfo) decode(24, new Bundle())).item);
    }

    @Test
    public void trackGroupWithFormatsSupportAndSelection() {
        ArrayList<Bundle> formats = new ArrayList<>(Arrays.asList(b(0, "a"), b(0, "b")));
        // The group bundle holds the format list at field 0 and the id at field 1. Support comes
        // from field 1 of the outer bundle. Selection is absent, so it reads as two false entries,
        // one per track.
        TrackGroupInfo info = (TrackGroupInfo) decode(0, b(0, b(0, formats, 1, "audio"), 1, new int[] {4, 3}));
        assertEquals("audio", info.group.id);
        assertEquals("b", info.group.formats[1].id);
        assertArrayEquals(new int[] {4, 3}, info.trackSupport);
        assertArrayEquals(new boolean[2], info.trackSelected);

        // Kind 7 also yields a TrackGroupInfo; an empty group bundle gives a group of zero tracks.
        TrackGroupInfo empty = (TrackGroupInfo) decode(7, b(0, new Bundle()));
        assertEquals(0, empty.group.length);
    }
}
