/*
 * The host is looked up through the holder when the dismissal arrives, so it reaches whatever
 * ConsentHost the holder carries at that moment.
 */
package consenthost;

import app.bridge2.MultiRoleHolder;

/** Kind 0: hands the form's dismissal to the holder's consent host callback. */
public final class DismissListener implements consentform.DismissCallback {
    public final int kind;
    public final MultiRoleHolder holder;

    public DismissListener(MultiRoleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onConsentFormDismissed(Object formError) {
        // secondary must hold a ConsentHost, else the cast throws ClassCastException; a host
        // without a callback drops the dismissal.
        ConsentHost host = (ConsentHost) holder.secondary;
        if (host.onDismissed != null) {
            host.onDismissed.onConsentFormDismissed(formError);
        }
    }
}
