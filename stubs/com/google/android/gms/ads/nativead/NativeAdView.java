// Stand-in for the Google Mobile Ads NativeAdView: keeps its asset views and shows the ad's texts in them; no ad service.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    public View headlineView;
    public View bodyView;
    public View callToActionView;
    public View iconView;
    public View priceView;
    public View starRatingView;
    public View storeView;
    public View advertiserView;
    public MediaView mediaView;
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * This writes the ad's texts into the asset views that are TextViews. The SDK's setNativeAd
     * writes no text, which leaves that to the caller, and registers the views for the ad.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        show(headlineView, ad.getHeadline());
        show(bodyView, ad.getBody());
        show(callToActionView, ad.getCallToAction());
        show(priceView, ad.getPrice());
        show(storeView, ad.getStore());
        show(advertiserView, ad.getAdvertiser());
    }

    private static void show(View view, String text) {
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }
}
