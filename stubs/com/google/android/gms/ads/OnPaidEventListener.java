// Stand-in for the Google Mobile Ads OnPaidEventListener: told when an ad earns money; no ad service.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
