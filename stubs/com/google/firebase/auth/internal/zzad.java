// Stand-in for Firebase Auth's internal user: a FirebaseUser with its app name (c); no sign-in service.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzad extends FirebaseUser {
    /** The name of the user's app. */
    public final String c;

    public zzad(String appName) {
        this.c = appName;
    }
}
