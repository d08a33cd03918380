// Stand-in for the Firebase Auth string helper: zzc tells a null or empty string.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzag {
    private zzag() {}

    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
