/*
 * Holds the prefs, thread check and settings used when caching the last event. Prefs exposes the
 * cached event string and its time as typed wrappers over one SharedPreferences store. Scheduler
 * confirms that a call runs on the worker Looper. Settings answers whether collection is on. The
 * static require methods throw IllegalStateException when a component is null, so callers can
 * check a component before they use it.
 */
package measurement;

import android.content.SharedPreferences;
import android.os.Looper;

/** The measurement side that caches the last event: its stored prefs, worker thread and settings. */
public final class MeasurementService {
    /** Stored setting that turns collection off when false. */
    public static final FlagDef<Boolean> COLLECTION_ENABLED = new FlagDef<>("collection_enabled", true);

    public final Prefs prefs;
    public final Scheduler scheduler;
    public final MeasurementConfig settings;

    public MeasurementService(SharedPreferences store, Looper workerLooper, MeasurementConfig settings) {
        this.prefs = new Prefs(store);
        this.scheduler = new Scheduler(workerLooper);
        this.settings = settings;
    }

    /**
     * With no stored collection_enabled value the default of true applies, so collection counts as
     * enabled.
     */
    public boolean isCollectionDisabled() {
        return !settings.isEnabled(null, COLLECTION_ENABLED);
    }

    /**
     * Static, so it checks whichever Prefs instance is passed, including one taken from another
     * service.
     */
    public static void requireComponent(Prefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireWorker(Scheduler scheduler) {
        if (scheduler == null) {
            throw new IllegalStateException("Worker not created");
        }
    }

    /** The values kept in the service's SharedPreferences. */
    public static final class Prefs {
        public final StringPref cachedEvent;
        public final LongPref cachedEventTime;

        Prefs(SharedPreferences store) {
            cachedEvent = new StringPref(store, "cached_event");
            cachedEventTime = new LongPref(store, "cached_event_time");
        }
    }

    public static final class StringPref {
        private final SharedPreferences store;
        private final String key;

        StringPref(SharedPreferences store, String key) {
            this.store = store;
            this.key = key;
        }

        public void set(String value) {
            // apply() updates the in-memory value at once and writes to disk in the background,
            // without reporting failure.
            store.edit().putString(key, value).apply();
        }
    }

    public static final class LongPref {
        private final SharedPreferences store;
        private final String key;

        LongPref(SharedPreferences store, String key) {
            this.store = store;
            this.key = key;
        }

        public long get() {
            // Returns 0 when the key has never been stored, so an absent time reads as 0.
            return store.getLong(key, 0L);
        }

        public void set(long value) {
            store.edit().putLong(key, value).apply();
        }
    }

    /** The worker thread the service's state is touched on. */
    public static final class Scheduler {
        private final Looper looper;

        Scheduler(Looper looper) {
            this.looper = looper;
        }

        public void checkOnThread() {
            // Compares the calling thread with the Looper's thread; a call from any other thread
            // gets IllegalStateException.
            if (!looper.isCurrentThread()) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
