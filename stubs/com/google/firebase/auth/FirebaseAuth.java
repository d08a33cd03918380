// Stand-in for Firebase Auth: one per app, keeps its user, setting and listeners; no sign-in service.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appcore.AppInstance;

public class FirebaseAuth implements authsupport.InternalAuthSource {
    private static final Map<AppInstance, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The app. */
    public final AppInstance a;
    /** The request client. */
    public final Client e = new Client();
    /** The current user, or null. */
    public FirebaseUser f;
    /** The configured setting put into action-code settings, or null. */
    public String i;
    public final List<Object[]> listeners = new ArrayList<>();

    protected FirebaseAuth(AppInstance app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance(AppInstance app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app);
            if (auth == null) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(app, auth);
            }
            return auth;
        }
    }

    /** The user's id token; fails without a user. */
    public Task<String> h(FirebaseUser user, boolean forceRefresh) {
        if (user == null) {
            return Tasks.forException(new IllegalStateException("No signed-in user"));
        }
        return Tasks.forResult(user.idToken);
    }

    @Override
    public void registerListener(componentapi.ComponentListener listener, pipeline.ListenerPriority priority) {
        listeners.add(new Object[]{listener, priority});
    }

    /** Keeps each request it is asked to send; the task's result is the request. */
    public static final class Client {
        public final List<List<Object>> sent = new ArrayList<>();

        public Task<List<Object>> zza(AppInstance app, ActionCodeSettings settings, String value) {
            List<Object> request = Arrays.asList(app, settings, value);
            sent.add(request);
            return Tasks.forResult(request);
        }
    }
}
