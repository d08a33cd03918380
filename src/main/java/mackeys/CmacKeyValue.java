/*
 * Carries one Tink AES-CMAC key as a CryptoKey for MacPrimitive.
 */
package mackeys;

import com.google.crypto.tink.mac.AesCmacKey;

public final class CmacKeyValue implements keys.CryptoKey {
    public final AesCmacKey key;

    public CmacKeyValue(AesCmacKey key) {
        this.key = key;
    }
}
