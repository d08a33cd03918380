// Stand-in for the androidx Toolbar: its menu view, menu-provider host and menu-builder callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

import menu.MenuCallback;

public class Toolbar extends FrameLayout {
    /** The menu view. */
    public final ActionMenuView a;
    /** The menu providers added to this toolbar. */
    public final MenuHostHelper d0 = new MenuHostHelper();
    /** The menu-builder callback set by the toolbar's owner, or null. */
    public MenuCallback l0;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ActionMenuView(context, null);
        addView(a);
    }
}
