/*
 * Receives client-side errors by origin, name and a Bundle of parameters.
 */
package measurement;

import android.os.Bundle;

public interface ErrorCallback {
    void logClientError(String origin, String name, Bundle params);
}
