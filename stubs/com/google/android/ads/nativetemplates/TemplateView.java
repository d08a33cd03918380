// Stand-in for the Google native-ads TemplateView: shows an ad's texts in its views and applies the styles that are set.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import templates.AdTemplateStyle;

/** Its layout tags its text views "primary", "secondary", "tertiary" and "call_to_action". */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
        apply("call_to_action", styles.callToActionBackgroundColor, styles.callToActionTextColor,
                styles.callToActionTypeface, styles.callToActionTextSize);
        apply("primary", styles.primaryBackgroundColor, styles.primaryTextColor, styles.primaryTypeface,
                styles.primaryTextSize);
        apply("secondary", styles.secondaryBackgroundColor, styles.secondaryTextColor, styles.secondaryTypeface,
                styles.secondaryTextSize);
        apply("tertiary", styles.tertiaryBackgroundColor, styles.tertiaryTextColor, styles.tertiaryTypeface,
                styles.tertiaryTextSize);
    }

    /**
     * Only the four text views are filled here, and secondary always gets the advertiser. The
     * library's template can show the store there instead, also sets the icon, rating and media
     * view, and passes the ad to its NativeAdView.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        show("primary", ad.getHeadline());
        show("secondary", ad.getAdvertiser());
        show("tertiary", ad.getBody());
        show("call_to_action", ad.getCallToAction());
    }

    private void apply(String tag, Drawable background, Integer textColor, Typeface typeface, Float textSize) {
        TextView view = findViewWithTag(tag);
        if (background != null) {
            view.setBackground(background);
        }
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (textSize != null) {
            view.setTextSize(textSize);
        }
    }

    private void show(String tag, String text) {
        if (text != null) {
            ((TextView) findViewWithTag(tag)).setText(text);
        }
    }
}
