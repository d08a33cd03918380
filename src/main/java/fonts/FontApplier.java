/*
 * Receives each changed typeface through a single callback.
 */
package fonts;

import android.graphics.Typeface;

public interface FontApplier {
    void onTypefaceChanged(Typeface typeface);
}
