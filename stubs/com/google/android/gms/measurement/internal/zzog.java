// Stand-in for the measurement trigger URI record: its source id (c) and timestamp (b); no measurement service.
package com.google.android.gms.measurement.internal;

public class zzog {
    public final int c;
    public final long b;

    public zzog(int c, long b) {
        this.c = c;
        this.b = b;
    }
}
