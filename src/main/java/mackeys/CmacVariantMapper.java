/*
 * Translates a Tink proto OutputPrefixType into an AES-CMAC parameters variant: TINK, CRUNCHY and
 * LEGACY keep their names, and RAW becomes NO_PREFIX.
 */
package mackeys;

import com.google.crypto.tink.mac.AesCmacParameters.Variant;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class CmacVariantMapper {
    private CmacVariantMapper() {
    }

    public static Variant fromPrefix(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return Variant.TINK;
            case CRUNCHY:
                return Variant.CRUNCHY;
            case LEGACY:
                return Variant.LEGACY;
            case RAW:
                return Variant.NO_PREFIX;
            default:
                // Any other prefix value ends in GeneralSecurityException; a null prefix throws
                // NullPointerException at the switch instead.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
