// Stand-in for Firebase's installations registrar: no Firebase service; the component holds what its source gives.
package com.google.firebase.installations;

import android.content.Context;

public class FirebaseInstallationsRegistrar {
    /** The installations component, built for the application context the source gives. */
    public static final class Installations {
        public final Context context;

        Installations(Context context) {
            this.context = context;
        }
    }

    public static Object a(components.ComponentSource source) {
        return new Installations((Context) source.get(Context.class));
    }
}
