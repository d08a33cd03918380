package loaders;

import java.util.HashMap;

/** An app's reCAPTCHA config and per-tenant client tasks; read and written under lock. */
public final class RecaptchaState {
    public final Object app;
    public final Object lock = new Object();
    public Object config;
    public final HashMap<String, Object> clients = new HashMap<>();

    public RecaptchaState(appcore.AppInstance app) {
        this.app = app;
    }
}
