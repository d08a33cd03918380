/*
 * Translates two Tink proto enums into HMAC parameter values: the proto HashType into the
 * parameters' HashType, and OutputPrefixType into the HMAC variant.
 */
package mackeys;

import com.google.crypto.tink.mac.HmacParameters.HashType;
import com.google.crypto.tink.mac.HmacParameters.Variant;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class HmacEnumMapper {
    private HmacEnumMapper() {
    }

    /**
     * Only the five SHA hashes are mapped, each to the value of the same name.
     */
    public static HashType toHashType(com.google.crypto.tink.proto.HashType hash) throws GeneralSecurityException {
        switch (hash) {
            case SHA1:
                return HashType.SHA1;
            case SHA224:
                return HashType.SHA224;
            case SHA256:
                return HashType.SHA256;
            case SHA384:
                return HashType.SHA384;
            case SHA512:
                return HashType.SHA512;
            // Any other hash value raises GeneralSecurityException; a null argument fails earlier
            // with NullPointerException.
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        }
    }

    public static Variant fromPrefix(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return Variant.TINK;
            case CRUNCHY:
                return Variant.CRUNCHY;
            case LEGACY:
                return Variant.LEGACY;
            // RAW tags carry no prefix, so RAW maps to NO_PREFIX; this mapping matches
            // CmacVariantMapper's.
            case RAW:
                return Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
