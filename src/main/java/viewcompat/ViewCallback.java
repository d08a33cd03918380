/*
 * Called with a view when a next action is clicked.
 */
package viewcompat;

import android.view.View;

public interface ViewCallback {
    void onNextClick(View view);
}
