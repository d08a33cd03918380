// Stand-in for the support library's merged helper s_2: content info below API 25, AES-CMAC parameters builder, settings queue.
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.net.Uri;

import com.google.crypto.tink.mac.AesCmacParameters;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One class in three roles. Settings channel: {@code a} is the queue of sent configurations. CMAC
 * parameters builder: {@code a} key size, {@code b} tag size, {@code c} variant. Rich content below
 * API 25: {@code a} content URI, {@code b} description, {@code c} link URI.
 */
public class s_2 {
    public Object a;
    public Object b;
    public Object c;

    public s_2() {
        a = new ConcurrentLinkedQueue<>();
    }

    public s_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = contentUri;
        b = description;
        c = linkUri;
    }

    public void j0(int keySize) {
        a = keySize;
    }

    public void n0(int tagSize) {
        b = tagSize;
    }

    /** Builds the parameters; Tink refuses a key size other than 16 or 32 and a tag size outside 10..16. */
    public mackeys.CmacParams D() throws GeneralSecurityException {
        return new mackeys.CmacParams(AesCmacParameters.builder()
                .setKeySizeBytes((Integer) a)
                .setTagSizeBytes((Integer) b)
                .setVariant((AesCmacParameters.Variant) c)
                .build());
    }
}
