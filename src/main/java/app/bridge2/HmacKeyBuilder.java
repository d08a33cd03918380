package app.bridge2;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/** Builds an HMAC key; Tink refuses bytes that don't fit the key size and an id requirement that doesn't fit the variant. */
public final class HmacKeyBuilder {
    public final int kind;
    public secret.KeyMaterial keyBytes;
    public Integer idRequirement;
    public mackeys.HmacParams parameters;

    public HmacKeyBuilder(int kind) {
        this.kind = kind;
    }

    public mackeys.HmacKeyValue build() throws GeneralSecurityException {
        return new mackeys.HmacKeyValue(HmacKey.builder()
                .setParameters(parameters.parameters)
                .setKeyBytes(SecretBytes.copyFrom(keyBytes.bytes.toByteArray(), InsecureSecretKeyAccess.get()))
                .setIdRequirement(idRequirement)
                .build());
    }
}
