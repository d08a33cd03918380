// Stand-in for an internal Google Mobile Ads interface: a receiver of ads payloads; no ad service.
package com.google.android.gms.internal.ads;

public interface zzapf {
    void zza(zzapk payload);
}
