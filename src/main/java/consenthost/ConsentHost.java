package consenthost;

import android.app.Activity;

/** The activity that shows the consent form, and the caller's callback for its dismissal (may be null). */
public final class ConsentHost {
    public final Activity activity;
    public final consentform.DismissCallback onDismissed;

    public ConsentHost(Activity activity, consentform.DismissCallback onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }
}
