package titles;

import android.graphics.Typeface;
import android.widget.TextView;

/** Draws a collapsing title in its text view; fontCallback is the font load still pending, if any. */
public final class CollapsingTitleHelper {
    public final TextView titleView;
    public FontCallback fontCallback;
    public Typeface collapsedTypeface;

    public CollapsingTitleHelper(TextView titleView) {
        this.titleView = titleView;
    }

    /** Lays the title out again with the current collapsed typeface. */
    public void recalculate() {
        titleView.setTypeface(collapsedTypeface);
        titleView.requestLayout();
    }

    /** A pending font load; once cancelled its result is not applied. */
    public static final class FontCallback {
        public volatile boolean cancelled;
    }
}
