package consentform;

public interface DismissCallback {
    /** formError is null when the form was dismissed without an error. */
    void onConsentFormDismissed(Object formError);
}
