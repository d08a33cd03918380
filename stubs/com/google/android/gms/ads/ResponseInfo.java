// Stand-in for the Google Mobile Ads ResponseInfo: the answer an ad was loaded from; no ad service.
package com.google.android.gms.ads;

public class ResponseInfo {
    public final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }
}
