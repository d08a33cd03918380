// Stand-in for the Firebase Auth reCAPTCHA config response: holds the site-key resource; no sign-in service.
package com.google.android.gms.internal.firebase_auth_api;

public class zzagm {
    private final String siteKeyResource;

    public zzagm(String siteKeyResource) {
        this.siteKeyResource = siteKeyResource;
    }

    public String zza() {
        return siteKeyResource;
    }
}
