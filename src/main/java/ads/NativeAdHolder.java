package ads;

import android.content.Context;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

/**
 * The state of one native ad: where it is shown, how it is styled, and the view it was rendered
 * into. A null templateStyle means the default layout, styled by customOptions.
 */
public class NativeAdHolder {
    public final int adId;
    public final Context context;
    public final AdHost host;
    public final AdInstanceManager adManager;
    public final NativeTemplateStyle templateStyle;
    /** Text-view style maps ("fontSize", "color", "backgroundColor") by style key. */
    public final Map<String, Object> customOptions;
    public TemplateView templateView;
    public NativeAdView nativeAdView;

    public NativeAdHolder(int adId, Context context, AdHost host, AdInstanceManager adManager,
            NativeTemplateStyle templateStyle, Map<String, Object> customOptions) {
        this.adId = adId;
        this.context = context;
        this.host = host;
        this.adManager = adManager;
        this.templateStyle = templateStyle;
        this.customOptions = customOptions;
    }
}
