// Stand-in for the reCAPTCHA Enterprise tasks client: holds its application and site key; no reCAPTCHA service.
package com.google.android.recaptcha;

import android.app.Application;

public class RecaptchaTasksClient {
    public final Application application;
    public final String siteKey;

    public RecaptchaTasksClient(Application application, String siteKey) {
        this.application = application;
        this.siteKey = siteKey;
    }
}
