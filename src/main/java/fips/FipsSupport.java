package fips;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

/** Tink's FIPS answers. The int names the caller's algorithm (1 AES-CMAC, 2 HMAC) and decides nothing. */
public final class FipsSupport {
    private FipsSupport() {
    }

    /** False when only FIPS algorithms may be used. */
    public static boolean isAllowed(int algorithm) {
        return AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible();
    }

    /** False when only FIPS algorithms may be used and the BoringCrypto module is missing. */
    public static boolean isAllowedWithBoringCrypto(int algorithm) {
        return AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible();
    }
}
