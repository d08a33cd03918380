package mackeys;

import com.google.crypto.tink.mac.AesCmacParameters;

/** Validated AES-CMAC parameters: key size, tag size and variant. */
public final class CmacParams {
    public final AesCmacParameters parameters;

    public CmacParams(AesCmacParameters parameters) {
        this.parameters = parameters;
    }
}
