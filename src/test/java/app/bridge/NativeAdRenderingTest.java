/*
 * Robolectric tests for ComponentAdapter acting as the load callback of a NativeAdHolder. Each
 * test builds a holder with ad id 7, a manager that logs its onAdLoaded and onPaidEvent arguments
 * into events, an optional NativeTemplateStyle and an options map, then passes the prepared
 * NativeAd to onNativeAdLoaded. The assertions check which view gets filled (nativeAdView without
 * a style, templateView with one) and how options and styles reach the text views. They also check
 * the events sent to the manager, and that a cleared weak target ends the load with no effect.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.AdHost;
import ads.AdInstanceManager;
import ads.NativeAdHolder;
import ads.NativeTemplateStyle;
import ads.TemplateFontStyle;
import ads.TemplateTextStyle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzapk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderingTest {
    /**
     * Each manager callback appends both of its arguments in order, so the expected lists below
     * read as pairs of calls.
     */
    private final List<Object> events = new ArrayList<>();
    private final AdInstanceManager manager = new AdInstanceManager() {
        public void onAdLoaded(int adId, ResponseInfo info) {
            events.add(adId);
            events.add(info);
        }

        public void onPaidEvent(NativeAdHolder holder, AdValue value) {
            events.add(holder);
            events.add(value);
        }
    };
    private final NativeAd ad = new NativeAd();

    /**
     * Gives each asset a distinct value so every view checked below can be matched to the field it
     * came from.
     */
    public NativeAdRenderingTest() {
        ad.headline = "Headline";
        ad.body = "Body";
        ad.callToAction = "Install";
        ad.store = "Store";
        ad.starRating = 4.5;
        ad.mediaContent = new MediaContent();
        ad.responseInfo = new ResponseInfo("r1");
    }

    private NativeAdHolder holder(NativeTemplateStyle style, Map<String, Object> options) {
        return new NativeAdHolder(7, RuntimeEnvironment.getApplication(),
                new AdHost(RuntimeEnvironment.getApplication()), manager, style, options);
    }

    @Test
    public void defaultLayoutIsFilledStyledAndReported() {
        // With no template style the default layout is used; the options map styles only the
        // headline, with fontSize given as text and both colours as hex strings.
        NativeAdHolder holder = holder(null, Map.of("headlineTextStyle",
                Map.of("fontSize", "20", "color", "#FF0000", "backgroundColor", "#00FF00")));
        new ComponentAdapter(holder).onNativeAdLoaded(ad);

        View view = holder.nativeAdView;
        TextView headline = view.findViewById(2131230800);
        assertEquals("Headline", headline.getText().toString());
        assertEquals("Body", ((TextView) view.findViewById(2131230798)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(2131230799)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(2131230796).getVisibility());
        TextView store = view.findViewById(2131230806);
        assertEquals("Store", store.getText().toString());
        assertEquals(View.VISIBLE, store.getVisibility());
        assertEquals(4.5f, ((RatingBar) view.findViewById(2131230805)).getRating(), 0f);
        assertSame(ad.mediaContent, ((MediaView) view.findViewById(2131230802)).mediaContent);
        assertEquals(View.GONE, view.findViewById(2131230801).getVisibility());

        // The expected size treats the option's 20 as sp under the test display metrics, so the
        // check holds for whatever density Robolectric reports.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                view.getResources().getDisplayMetrics());
        assertEquals(px, headline.getTextSize(), 0.01f);
        assertEquals(Color.RED, headline.getCurrentTextColor());
        // The background option becomes a GradientDrawable rather than a plain colour, so its
        // colour is read from the ColorStateList default.
        assertEquals(Color.GREEN, ((GradientDrawable) headline.getBackground()).getColor().getDefaultColor());

        // The load is reported to the manager once, with the holder's ad id 7 and the ad's
        // ResponseInfo.
        assertEquals(List.of(7, ad.responseInfo), events);
        AdValue value = new AdValue("USD", 1500);
        // onNativeAdLoaded installed a paid-event listener on the ad; firing it forwards the
        // holder itself and the AdValue to the manager.
        ad.onPaidEventListener.onPaidEvent(value);
        assertEquals(List.of(7, ad.responseInfo, holder, value), events);
    }

    @Test
    public void templateStylesOnlyWhatIsSet() {
        // Only the main background and the primary text's colour and font are set, so the
        // remaining assertions check that unset fields leave the views at their defaults.
        NativeTemplateStyle style = new NativeTemplateStyle();
        style.mainBackgroundColor = new ColorDrawable(Color.YELLOW);
        style.primaryTextStyle = new TemplateTextStyle();
        style.primaryTextStyle.textColor = new ColorDrawable(Color.BLUE);
        style.primaryTextStyle.fontStyle = TemplateFontStyle.BOLD;
        NativeAdHolder holder = holder(style, Map.of());
        new ComponentAdapter(holder).onNativeAdLoaded(ad);

        View view = holder.templateView;
        // Template views are found by tag rather than by id.
        TextView primary = view.findViewWithTag("primary");
        TextView tertiary = view.findViewWithTag("tertiary");
        assertEquals("Headline", primary.getText().toString());
        assertEquals("Install", ((TextView) view.findViewWithTag("call_to_action")).getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.BLUE, primary.getCurrentTextColor());
        assertSame(Typeface.DEFAULT_BOLD, primary.getTypeface());
        // No text size was set, so the primary text keeps the same size as the untouched tertiary
        // text.
        assertEquals(tertiary.getTextSize(), primary.getTextSize(), 0f);
        assertNotEquals(Color.BLUE, tertiary.getCurrentTextColor());
        // No background colour was set on the primary style, so the view gets no background
        // drawable at all.
        assertNull(primary.getBackground());
        assertEquals(List.of(7, ad.responseInfo), events);
    }

    @Test
    public void collectedHolderDropsTheAd() {
        NativeAdHolder holder = holder(null, Map.of());
        ComponentAdapter adapter = new ComponentAdapter(holder);
        ((WeakReference<?>) adapter.target).clear();
        // With the adapter's weak reference cleared, the load finds no holder: no view is built,
        // the ad gets no paid listener and the manager hears nothing.
        adapter.onNativeAdLoaded(ad);
        assertNull(holder.nativeAdView);
        assertNull(ad.onPaidEventListener);
        assertTrue(events.isEmpty());
    }

    @Test
    public void adsPayloadIsForwarded() {
        zzapk payload = new zzapk();
        List<zzapk> received = new ArrayList<>();
        // Built with a receiver and 19, the adapter hands whatever zza receives straight to that
        // receiver.
        new ComponentAdapter((com.google.android.gms.internal.ads.zzbzf) received::add, 19).zza(payload);
        assertEquals(List.of(payload), received);
    }
}
