// Stand-in for the Google Mobile Ads AdValue: the amount a paid event reports; no ad service.
package com.google.android.gms.ads;

public class AdValue {
    public final String currencyCode;
    public final long valueMicros;

    public AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}
