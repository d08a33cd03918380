package example;

import android.os.Bundle;

import app.switching.TypeDispatcher;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import media.PlayableItem;
import media.StarScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: calls a few of the library's jobs as an app would and prints what they give. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    static String key(int field) {
        return Integer.toString(field, 36);
    }

    @Test
    public void run() throws Exception {
        // A four-of-five star rating, stored as the rating decoder reads it: type 2, max stars, stars.
        Bundle rating = new Bundle();
        rating.putInt(key(0), 2);
        rating.putInt(key(1), 5);
        rating.putFloat(key(2), 4F);
        StarScore stars = (StarScore) media.RatingBase.CREATOR.fromBundle(rating);
        System.out.println("rating: " + stars.starRating + " of " + stars.maxStars + " stars");

        // A media item with its title and a clip that starts at 1.5 s.
        Bundle metadata = new Bundle();
        metadata.putCharSequence(key(0), "Morning News");
        Bundle clip = new Bundle();
        clip.putLong(key(0), 1500L);
        Bundle item = new Bundle();
        item.putString(key(0), "news-42");
        item.putBundle(key(2), metadata);
        item.putBundle(key(3), clip);
        PlayableItem decoded = (PlayableItem) PlayableItem.CREATOR.fromBundle(item);
        System.out.println("item: " + decoded.mediaId + " \"" + decoded.metadata.title + "\" from " + decoded.clipProperties.startPositionMs + " ms");

        // An HMAC-SHA256 key with 16-byte tags, serialized as its proto, parsed and used.
        byte[] secret = "an example secret of 32 bytes!!!".getBytes(StandardCharsets.UTF_8);
        ByteString proto = HmacKey.newBuilder().setVersion(0).setKeyValue(ByteString.copyFrom(secret))
                .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(16)).build().toByteString();
        keys.CryptoKey hmacKey = new TypeDispatcher(0).parseKey(new serialization.ProtoSerialization(
                "type.googleapis.com/google.crypto.tink.HmacKey", proto, OutputPrefixType.TINK, 42));
        mac.MacPrimitive mac = (mac.MacPrimitive) new TypeDispatcher(0).createPrimitive(hmacKey);
        byte[] message = "hello".getBytes(StandardCharsets.UTF_8);
        byte[] tag = mac.computeMac(message);
        System.out.println("tag: " + Arrays.toString(tag));
        mac.verifyMac(tag, message);
        System.out.println("tag verified");
        try {
            mac.verifyMac(tag, "hullo".getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            System.out.println("changed message refused: " + e.getMessage());
        }
    }
}
