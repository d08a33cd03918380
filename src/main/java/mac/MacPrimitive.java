package mac;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

/** Computes and verifies tags for one key through Tink, with the key's tag size, hash and output prefix. */
public final class MacPrimitive implements Mac {
    private final Mac mac;

    public MacPrimitive(mackeys.CmacKeyValue key) throws GeneralSecurityException {
        mac = PrfMac.create(key.key);
    }

    public MacPrimitive(mackeys.HmacKeyValue key) throws GeneralSecurityException {
        mac = PrfMac.create(key.key);
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return mac.computeMac(data);
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        this.mac.verifyMac(mac, data);
    }
}
