package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

/** Receives the events of the ads it manages; the caller hands one in with each NativeAdHolder. */
public interface AdInstanceManager {
    /** The ad with this id has loaded. */
    void onAdLoaded(int adId, ResponseInfo responseInfo);

    void onPaidEvent(NativeAdHolder holder, AdValue value);
}
