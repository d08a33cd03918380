package app.bridge2;

import com.google.crypto.tink.mac.HmacParameters;

import java.security.GeneralSecurityException;

/** Builds HMAC parameters; Tink refuses a key under 16 bytes and a tag outside 10 bytes..the hash's length. */
public final class HmacParamsBuilder {
    public final int kind;
    public Integer keySize;
    public Integer tagSize;
    public HmacParameters.HashType hashType;
    public HmacParameters.Variant variant;

    public HmacParamsBuilder(int kind) {
        this.kind = kind;
    }

    public mackeys.HmacParams build() throws GeneralSecurityException {
        return new mackeys.HmacParams(HmacParameters.builder()
                .setKeySizeBytes(keySize)
                .setTagSizeBytes(tagSize)
                .setHashType(hashType)
                .setVariant(variant)
                .build());
    }
}
