// Stand-in for the androidx ActionMenuView: a row of menu items with its presenter, if set.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter N;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
