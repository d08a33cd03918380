package engine;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** One kind of JCA engine (Cipher, Mac...); a null provider means the default one. */
public interface EngineProvider {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
