/*
 * Maps each font style to an Android Typeface. NORMAL, and any constant without its own case,
 * falls to Typeface.DEFAULT.
 */
package ads;

import android.graphics.Typeface;

public enum TemplateFontStyle {
    NORMAL, BOLD, ITALIC, MONOSPACE;

    public Typeface typeface() {
        switch (this) {
            case BOLD:
                return Typeface.DEFAULT_BOLD;
            case ITALIC:
                return Typeface.defaultFromStyle(Typeface.ITALIC);
            case MONOSPACE:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
