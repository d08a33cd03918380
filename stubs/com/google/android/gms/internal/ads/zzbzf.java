// Stand-in for an internal Google Mobile Ads listener: the caller's receiver of forwarded payloads; no ad service.
package com.google.android.gms.internal.ads;

public interface zzbzf {
    void zzd(zzapk payload);
}
