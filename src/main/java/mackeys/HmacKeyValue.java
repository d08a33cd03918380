/*
 * Carries one Tink HMAC key as a CryptoKey for MacPrimitive.
 */
package mackeys;

import com.google.crypto.tink.mac.HmacKey;

public final class HmacKeyValue implements keys.CryptoKey {
    public final HmacKey key;

    public HmacKeyValue(HmacKey key) {
        this.key = key;
    }
}
