// Stand-in for the UMP consent information: holds the consent status it is given (2 = required); no consent service.
package com.google.android.gms.internal.consent_sdk;

public class zzj {
    private final int consentStatus;

    public zzj(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public int getConsentStatus() {
        return consentStatus;
    }
}
