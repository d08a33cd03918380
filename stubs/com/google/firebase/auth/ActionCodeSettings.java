// Stand-in for Firebase Auth's action-code settings: keeps its builder and the setting y; no sign-in service.
package com.google.firebase.auth;

public class ActionCodeSettings {
    public final settingsbuilders.ActionSettingsBuilder builder;
    public String y;

    public ActionCodeSettings(settingsbuilders.ActionSettingsBuilder builder) {
        this.builder = builder;
    }
}
