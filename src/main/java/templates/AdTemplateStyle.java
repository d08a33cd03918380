/*
 * Mutable styling for an ad template: a main background plus four text roles, each with a
 * background, text color, typeface and text size.
 */
package templates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/** The styles handed to a TemplateView; a field left null is not applied. */
public class AdTemplateStyle {
    public ColorDrawable mainBackgroundColor;

    /**
     * The call-to-action role; each role below repeats the same four fields.
     */
    public ColorDrawable callToActionBackgroundColor;
    /**
     * Boxed types let null mean "not set", so a zero color or size can still be applied.
     */
    public Integer callToActionTextColor;
    public Typeface callToActionTypeface;
    public Float callToActionTextSize;

    public ColorDrawable primaryBackgroundColor;
    public Integer primaryTextColor;
    public Typeface primaryTypeface;
    public Float primaryTextSize;

    public ColorDrawable secondaryBackgroundColor;
    public Integer secondaryTextColor;
    public Typeface secondaryTypeface;
    public Float secondaryTextSize;

    public ColorDrawable tertiaryBackgroundColor;
    public Integer tertiaryTextColor;
    public Typeface tertiaryTypeface;
    public Float tertiaryTextSize;
}
