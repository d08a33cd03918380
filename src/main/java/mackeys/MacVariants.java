package mackeys;

import com.google.crypto.tink.mac.HmacParameters;

/** The variant the HMAC parameters builder starts from: tags without an output prefix. */
public final class MacVariants {
    public static final HmacParameters.Variant HMAC_DEFAULT = HmacParameters.Variant.NO_PREFIX;

    private MacVariants() {
    }
}
