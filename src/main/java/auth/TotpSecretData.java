/*
 * Carries the values needed to finish a TOTP enrollment, together with the FirebaseAuth instance
 * it belongs to.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

/** The secret of a TOTP second factor being enrolled, with the session that enrolls it. */
public final class TotpSecretData {
    public final String sharedSecretKey;
    public final String hashAlgorithm;
    public final int codeLength;
    public final int codeIntervalSeconds;
    public final long enrollmentCompletionDeadline;
    public final String sessionInfo;
    public final FirebaseAuth auth;

    /**
     * No argument is checked, so nulls and zero or negative lengths and intervals are stored as
     * given.
     */
    public TotpSecretData(String sharedSecretKey, String hashAlgorithm, int codeLength, int codeIntervalSeconds,
            long enrollmentCompletionDeadline, String sessionInfo, FirebaseAuth auth) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.enrollmentCompletionDeadline = enrollmentCompletionDeadline;
        this.sessionInfo = sessionInfo;
        this.auth = auth;
    }
}
