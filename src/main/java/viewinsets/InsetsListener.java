/*
 * Receives a view's insets and returns the insets to pass on, possibly changed.
 */
package viewinsets;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
