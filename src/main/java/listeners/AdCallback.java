package listeners;

import ads.AdInstanceManager;
import ads.NativeAdHolder;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Kind 6: reports a native ad's paid events, for its holder, to the ad manager. */
public final class AdCallback implements OnPaidEventListener {
    public final int kind;
    public final AdInstanceManager adManager;
    public final NativeAdHolder holder;

    /** The boolean carries nothing for kind 6. */
    public AdCallback(int kind, AdInstanceManager adManager, NativeAdHolder holder, boolean marker) {
        this.kind = kind;
        this.adManager = adManager;
        this.holder = holder;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        adManager.onPaidEvent(holder, value);
    }
}
