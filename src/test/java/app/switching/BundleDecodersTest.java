package app.switching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;

import media.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleDecodersTest {
    static final long TIME_UNSET = -9223372036854775807L;

    static String k(int field) {
        return Integer.toString(field, 36);
    }

    static Bundle ints(int... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putInt(k(keyValues[i]), keyValues[i + 1]);
        }
        return bundle;
    }

    static Object decode(int kind, Bundle bundle) {
        return new TypeDispatcher(kind).fromBundle(bundle);
    }

    @Test
    public void colourInfo() {
        Bundle bundle = ints(0, 1, 2, 6);
        bundle.putByteArray(k(3), new byte[] {9});
        color.ColorDetails colour = (color.ColorDetails) decode(1, bundle);
        assertEquals(1, colour.colorSpace);
        assertEquals(-1, colour.colorRange);
        assertEquals(6, colour.colorTransfer);
        assertArrayEquals(new byte[] {9}, colour.hdrStaticInfo);
    }

    @Test
    public void trackFormatWithDefaultsInitDataUpToGapAndNestedColour() {
        Bundle bundle = ints(15, 1920, 24, 48000);
        bundle.putString(k(0), "video-1");
        Metadata metadata = new Metadata("title");
        bundle.putParcelable(k(8), metadata);
        bundle.putFloat(k(17), 29.97F);
        bundle.putByteArray("c_0", new byte[] {1});
        bundle.putByteArray("c_1", new byte[] {2});
        bundle.putByteArray("c_3", new byte[] {4});
        bundle.putBundle(k(22), ints(0, 6));
        TrackFormat format = (TrackFormat) TrackFormat.CREATOR.fromBundle(bundle);
        assertEquals("video-1", format.id);
        assertEquals(1920, format.width);
        assertEquals(48000, format.sampleRate);
        assertEquals(29.97F, format.frameRate, 0);
        assertSame(metadata, format.metadata);
        assertEquals(TrackFormat.DEFAULT.height, format.height);
        assertEquals(TrackFormat.DEFAULT.language, format.language);
        assertEquals(2, format.initializationData.size());
        assertArrayEquals(new byte[] {2}, format.initializationData.get(1));
        assertEquals(6, format.colorInfo.colorSpace);
        assertEquals(-1, format.colorInfo.colorRange);
    }

    @Test
    public void ratingsRatedAndUnratedBySingleKindAndByStoredType() {
        Bundle heart = ints(0, 0);
        heart.putBoolean(k(1), true);
        heart.putBoolean(k(2), true);
        Bundle thumb = ints(0, 3);
        thumb.putBoolean(k(1), true);
        Bundle percent = ints(0, 1);
        percent.putFloat(k(1), 42F);
        Bundle star = ints(0, 2, 1, 10);
        star.putFloat(k(2), 7.5F);
        assertTrue(((HeartScore) decode(13, heart)).isHeart);
        assertFalse(((HeartScore) decode(13, ints(0, 0))).isRated);
        assertEquals(42F, ((PercentScore) decode(19, percent)).percent, 0);
        assertEquals(-1F, ((PercentScore) decode(19, ints(0, 1))).percent, 0);
        StarScore stars = (StarScore) decode(21, star);
        assertEquals(10, stars.maxStars);
        assertEquals(7.5F, stars.starRating, 0);
        assertEquals(5, ((StarScore) decode(21, ints(0, 2))).maxStars);
        assertTrue(((ThumbScore) decode(22, thumb)).isRated);
        assertFalse(((ThumbScore) decode(22, thumb)).isThumbsUp);

        assertTrue(((HeartScore) RatingBase.CREATOR.fromBundle(heart)).isHeart);
        assertEquals(42F, ((PercentScore) RatingBase.CREATOR.fromBundle(percent)).percent, 0);
        assertEquals(7.5F, ((StarScore) RatingBase.CREATOR.fromBundle(star)).starRating, 0);
        assertFalse(((ThumbScore) RatingBase.CREATOR.fromBundle(ints(0, 3))).isRated);
    }

    @Test
    public void ratingsRefuseWrongAndUnknownType() {
        assertThrows(IllegalArgumentException.class, () -> decode(13, ints(0, 1)));
        assertThrows(IllegalArgumentException.class, () -> decode(19, new Bundle()));
        assertThrows(IllegalArgumentException.class, () -> decode(21, ints(0, 3)));
        assertThrows(IllegalArgumentException.class, () -> decode(22, ints(0, 0)));
        assertEquals("Unknown RatingType: 7",
                assertThrows(IllegalArgumentException.class, () -> RatingBase.CREATOR.fromBundle(ints(0, 7))).getMessage());
        assertEquals("Unknown RatingType: -1",
                assertThrows(IllegalArgumentException.class, () -> RatingBase.CREATOR.fromBundle(new Bundle())).getMessage());
    }

    @Test
    public void mediaItemWithNestedPartsOrTheirFallbacks() {
        Bundle item = new Bundle();
        item.putString(k(0), "song-1");
        Bundle live = new Bundle();
        live.putLong(k(0), 5000);
        item.putBundle(k(1), live);
        Bundle metadata = new Bundle();
        metadata.putCharSequence(k(0), "Title");
        item.putBundle(k(2), metadata);
        Bundle clip = new Bundle();
        clip.putLong(k(0), 1000);
        item.putBundle(k(3), clip);
        Bundle request = new Bundle();
        request.putString(k(1), "jazz");
        item.putBundle(k(4), request);
        PlayableItem decoded = (PlayableItem) PlayableItem.CREATOR.fromBundle(item);
        assertEquals("song-1", decoded.mediaId);
        assertEquals(5000, decoded.liveSettings.targetOffsetMs);
        assertEquals(TIME_UNSET, decoded.liveSettings.maxOffsetMs);
        assertEquals("Title", decoded.metadata.title);
        assertEquals(1000, decoded.clipProperties.startPositionMs);
        assertEquals("jazz", decoded.requestInfo.query);

        PlayableItem empty = (PlayableItem) PlayableItem.CREATOR.fromBundle(new Bundle());
        assertEquals("", empty.mediaId);
        assertSame(LiveSettings.UNSET, empty.liveSettings);
        assertSame(ItemMetadata.EMPTY, empty.metadata);
        assertSame(ClipProperties.UNSET, empty.clipProperties);
        assertSame(RequestInfo.EMPTY, empty.requestInfo);
    }

    @Test
    public void clipSettingsWithStartAndEndChecks() {
        Bundle bundle = new Bundle();
        bundle.putLong(k(0), 100);
        bundle.putLong(k(1), 0);
        bundle.putBoolean(k(4), true);
        ClipProperties clip = (ClipProperties) ClipConfig.CREATOR.fromBundle(bundle);
        assertEquals(100, clip.startPositionMs);
        assertEquals(0, clip.endPositionMs);
        assertTrue(clip.startsAtKeyFrame);
        assertFalse(clip.relativeToLiveWindow);
        assertEquals(Long.MIN_VALUE, ((ClipProperties) ClipConfig.CREATOR.fromBundle(new Bundle())).endPositionMs);

        Bundle negativeStart = new Bundle();
        negativeStart.putLong(k(0), -1);
        assertThrows(IllegalArgumentException.class, () -> ClipConfig.CREATOR.fromBundle(negativeStart));
        Bundle negativeEnd = new Bundle();
        negativeEnd.putLong(k(1), -1);
        assertThrows(IllegalArgumentException.class, () -> ClipConfig.CREATOR.fromBundle(negativeEnd));
    }

    @Test
    public void liveSettings() {
        Bundle bundle = new Bundle();
        bundle.putLong(k(1), 2000);
        bundle.putFloat(k(4), 1.05F);
        LiveSettings live = (LiveSettings) decode(16, bundle);
        assertEquals(2000, live.minOffsetMs);
        assertEquals(TIME_UNSET, live.targetOffsetMs);
        assertEquals(1.05F, live.maxPlaybackSpeed, 0);
        assertEquals(-Float.MAX_VALUE, live.minPlaybackSpeed, 0);
    }

    @Test
    public void requestInfo() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(k(0), Uri.parse("https://example.test/a"));
        bundle.putString(k(1), "query");
        RequestInfo request = (RequestInfo) RequestInfo.CREATOR.fromBundle(bundle);
        assertEquals(Uri.parse("https://example.test/a"), request.uri);
        assertEquals("query", request.query);
    }

    @Test
    public void itemMetadataWithNestedRatingsPresentOnlyNumbersAndClonedArtwork() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(k(1), "Artist");
        byte[] artwork = {1, 2, 3};
        bundle.putByteArray(k(10), artwork);
        bundle.putBundle(k(8), ints(0, 1));
        bundle.putString(k(9), "not a bundle");
        bundle.putInt(k(12), 4);
        bundle.putBoolean(k(15), true);
        Bundle extras = new Bundle();
        bundle.putBundle(k(1000), extras);
        ItemMetadata metadata = (ItemMetadata) ItemMetadata.CREATOR.fromBundle(bundle);
        assertEquals("Artist", metadata.artist);
        assertArrayEquals(artwork, metadata.artworkData);
        assertNotSame(artwork, metadata.artworkData);
        assertNull(metadata.artworkDataType);
        assertTrue(metadata.userRating instanceof PercentScore);
        assertNull(metadata.overallRating);
        assertEquals(Integer.valueOf(4), metadata.trackNumber);
        assertNull(metadata.totalTrackCount);
        assertTrue(metadata.isPlayable);
        assertSame(extras, metadata.extras);
        assertEquals(Integer.valueOf(0), ((ItemMetadata) ItemMetadata.CREATOR.fromBundle(ints(29, 0))).artworkDataType);
    }

    @Test
    public void periodWithAdStateOrNone() {
        Bundle bundle = ints(0, 2);
        bundle.putLong(k(1), 60_000_000L);
        bundle.putBoolean(k(3), true);
        Bundle adBundle = new Bundle();
        adBundle.putLongArray(k(0), new long[] {0, 30_000_000L});
        bundle.putBundle(k(4), adBundle);
        PeriodInfo period = (PeriodInfo) decode(23, bundle);
        assertEquals(2, period.windowIndex);
        assertEquals(60_000_000L, period.durationUs);
        assertTrue(period.isPlaceholder);
        assertArrayEquals(new long[] {0, 30_000_000L}, period.adState.adGroupTimesUs);
        PeriodInfo plain = (PeriodInfo) decode(23, new Bundle());
        assertSame(ads.AdState.NONE, plain.adState);
        assertEquals(TIME_UNSET, plain.durationUs);
    }

    @Test
    public void windowWithItemAndPlaceholderAppliedAfterSet() {
        Bundle item = new Bundle();
        item.putString(k(0), "clip-9");
        Bundle bundle = ints(11, 1, 12, 3);
        bundle.putBundle(k(1), item);
        bundle.putBoolean(k(5), true);
        bundle.putBoolean(k(8), true);
        WindowInfo window = (WindowInfo) decode(24, bundle);
        assertSame(WindowInfo.SINGLE_UID, window.uid);
        assertEquals("clip-9", window.item.mediaId);
        assertTrue(window.isSeekable);
        assertTrue(window.isPlaceholder);
        assertEquals(3, window.lastPeriodIndex);
        assertEquals(TIME_UNSET, window.durationUs);
        assertNull(window.liveSettings);
        assertNull(((WindowInfo) decode(24, new Bundle())).item);
    }

    @Test
    public void trackGroupWithFormatsSupportAndSelection() {
        Bundle first = new Bundle();
        first.putString(k(0), "a");
        Bundle second = new Bundle();
        second.putString(k(0), "b");
        ArrayList<Bundle> formats = new ArrayList<>();
        formats.add(first);
        formats.add(second);
        Bundle group = new Bundle();
        group.putParcelableArrayList(k(0), formats);
        group.putString(k(1), "audio");
        Bundle bundle = new Bundle();
        bundle.putBundle(k(0), group);
        bundle.putIntArray(k(1), new int[] {4, 3});
        bundle.putBoolean(k(4), true);
        TrackGroupInfo info = (TrackGroupInfo) decode(0, bundle);
        assertEquals("audio", info.group.id);
        assertEquals(2, info.group.length);
        assertEquals("b", info.group.formats[1].id);
        assertArrayEquals(new int[] {4, 3}, info.trackSupport);
        assertArrayEquals(new boolean[2], info.trackSelected);
        assertTrue(info.adaptiveSupported);

        Bundle noFormats = new Bundle();
        noFormats.putBundle(k(0), new Bundle());
        TrackGroupInfo empty = (TrackGroupInfo) decode(7, noFormats);
        assertEquals(0, empty.group.length);
        assertEquals("", empty.group.id);
        assertEquals(0, empty.trackSupport.length);
    }
}
