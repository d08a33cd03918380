package textassist;

import android.widget.TextView;

/** The helper attached to one text view. */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
