/*
 * Receives a font request's typeface, or its failure reason code.
 */
package fontcallbacks;

import android.graphics.Typeface;

/** The caller's font callback. */
public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
