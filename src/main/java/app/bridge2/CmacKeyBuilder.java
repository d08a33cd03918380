package app.bridge2;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/** Builds an AES-CMAC key; Tink refuses bytes that don't fit the key size and an id requirement that doesn't fit the variant. */
public final class CmacKeyBuilder {
    public final int kind;
    public secret.KeyMaterial keyBytes;
    public Integer idRequirement;
    public mackeys.CmacParams parameters;

    /** The boolean only picks this constructor. */
    public CmacKeyBuilder(int kind, boolean marker) {
        this.kind = kind;
    }

    public mackeys.CmacKeyValue build() throws GeneralSecurityException {
        return new mackeys.CmacKeyValue(AesCmacKey.builder()
                .setParameters(parameters.parameters)
                .setAesKeyBytes(SecretBytes.copyFrom(keyBytes.bytes.toByteArray(), InsecureSecretKeyAccess.get()))
                .setIdRequirement(idRequirement)
                .build());
    }
}
