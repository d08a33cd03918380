package app.bridge2;

import android.content.Context;

/** The application Context the static storage methods use; the caller sets it at start-up. */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {}
}
