/*
 * Receives a consent form once it has loaded and can be shown.
 */
package consentform;

public interface LoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentDialog form);
}
