// Stand-in for an internal Google Mobile Ads payload type: passed on as it is; no ad service.
package com.google.android.gms.internal.ads;

public class zzapk {
}
