/*
 * Keeps a process-wide registry of named instances. Constructing one registers it under its name
 * and replaces any earlier holder of that name. delete() flags the instance and unregisters it.
 */
package appcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A named app instance with its Context; instances are looked up by name until deleted. */
public final class AppInstance {
    /**
     * Guarded by synchronizing on the map itself, as every access below does.
     */
    private static final Map<String, AppInstance> INSTANCES = new HashMap<>();

    public final String name;
    public final Context context;
    /**
     * Volatile, so that checkNotDeleted on another thread sees a delete() made elsewhere.
     */
    private volatile boolean deleted;

    public AppInstance(String name, Context context) {
        this.name = name;
        this.context = context;
        synchronized (INSTANCES) {
            INSTANCES.put(name, this);
        }
    }

    public static AppInstance getInstance(String name) {
        synchronized (INSTANCES) {
            AppInstance app = INSTANCES.get(name);
            if (app == null) {
                throw new IllegalStateException("No AppInstance named " + name);
            }
            return app;
        }
    }

    public void delete() {
        deleted = true;
        synchronized (INSTANCES) {
            // The two-argument remove drops the entry only while it still maps to this instance,
            // so deleting a replaced instance leaves its successor registered.
            INSTANCES.remove(name, this);
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("AppInstance " + name + " was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }
}
