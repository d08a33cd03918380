// Stand-in for the androidx ActionMenuPresenter: only whether its overflow menu is showing.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean overflowShowing;

    /** Whether the overflow menu is showing. */
    public boolean n() {
        return overflowShowing;
    }
}
