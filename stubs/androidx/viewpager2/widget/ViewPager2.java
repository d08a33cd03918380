// Stand-in for the androidx ViewPager2: the current page index and the user-input switch; no pages drawn.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
    /** Whether user input may change the page. */
    public boolean K = true;
    private int currentItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to page item. */
    public void b(int item) {
        currentItem = item;
    }
}
