package mackeys;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

/** The variants a parameters builder starts from: tags without an output prefix. */
public final class MacVariants {
    public static final AesCmacParameters.Variant CMAC_DEFAULT = AesCmacParameters.Variant.NO_PREFIX;
    public static final HmacParameters.Variant HMAC_DEFAULT = HmacParameters.Variant.NO_PREFIX;

    private MacVariants() {
    }
}
