package consentform;

import android.app.Activity;

/** A loaded consent form; the consent service hands it in. */
public interface ConsentDialog {
    void show(Activity activity, DismissCallback onDismissed);
}
