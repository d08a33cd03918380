/*
 * Turns a serialized key into a CryptoKey, and throws GeneralSecurityException when it cannot.
 */
package serialization;

import java.security.GeneralSecurityException;

public interface KeyParseFunction {
    keys.CryptoKey parseKey(KeySerialization serialization) throws GeneralSecurityException;
}
