package ads;

import android.graphics.drawable.ColorDrawable;

/** The style of one text of a template; a part left null is not applied. */
public class TemplateTextStyle {
    public ColorDrawable textColor;
    public ColorDrawable backgroundColor;
    public TemplateFontStyle fontStyle;
    public Float textSizeSp;

    public Float textSize() {
        return textSizeSp;
    }
}
