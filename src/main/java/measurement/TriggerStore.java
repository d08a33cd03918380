package measurement;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicReference;

/** The saved URI sources: parallel "uriSources" ids and "uriTimestamps" in a Bundle. */
public final class TriggerStore {
    public final AtomicReference<Bundle> uriSourcesBundle = new AtomicReference<>(new Bundle());

    /** A fresh array of the saved id → timestamp (Long) pairs. */
    public SparseArray getUriSources() {
        Bundle bundle = uriSourcesBundle.get();
        int[] ids = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> sources = new SparseArray<>();
        if (ids != null && timestamps != null && ids.length == timestamps.length) {
            for (int i = 0; i < ids.length; i++) {
                sources.put(ids[i], timestamps[i]);
            }
        }
        return sources;
    }
}
