/*
 * Creates an engine object for the named algorithm, failing with GeneralSecurityException.
 */
package engine;

import java.security.GeneralSecurityException;

public interface EngineLookup {
    Object createEngine(String algorithm) throws GeneralSecurityException;
}
