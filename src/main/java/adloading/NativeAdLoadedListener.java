/*
 * Callback interface that is handed a loaded NativeAd.
 */
package adloading;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
