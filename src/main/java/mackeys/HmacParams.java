package mackeys;

import com.google.crypto.tink.mac.HmacParameters;

/** Validated HMAC parameters: key size, tag size, hash and variant. */
public final class HmacParams {
    public final HmacParameters parameters;

    public HmacParams(HmacParameters parameters) {
        this.parameters = parameters;
    }
}
