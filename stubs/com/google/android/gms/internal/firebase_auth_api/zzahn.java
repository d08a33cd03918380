// Stand-in for the Firebase Auth StartTotpMfaEnrollment response: holds what it is given; no sign-in service.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahn implements zzahh {
    private final String secretKey;
    private final String hashAlgorithm;
    private final int codeLength;
    private final int codeIntervalSeconds;
    private final long deadline;
    private final String sessionInfo;

    public zzahn(String secretKey, String hashAlgorithm, int codeLength, int codeIntervalSeconds, long deadline,
            String sessionInfo) {
        this.secretKey = secretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.deadline = deadline;
        this.sessionInfo = sessionInfo;
    }

    public String zzf() {
        return secretKey;
    }

    public String zze() {
        return hashAlgorithm;
    }

    public int zzc() {
        return codeLength;
    }

    public int zzb() {
        return codeIntervalSeconds;
    }

    public long zzd() {
        return deadline;
    }

    public String zza() {
        return sessionInfo;
    }
}
