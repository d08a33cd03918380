package ads;

import android.graphics.drawable.ColorDrawable;

/** Which template to show and how to style it; a part left null keeps the template's own look. */
public class NativeTemplateStyle {
    public TemplateType templateType = TemplateType.SMALL;
    public ColorDrawable mainBackgroundColor;
    public TemplateTextStyle callToActionStyle;
    public TemplateTextStyle primaryTextStyle;
    public TemplateTextStyle secondaryTextStyle;
    public TemplateTextStyle tertiaryTextStyle;
}
