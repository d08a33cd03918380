package ads;

import android.os.Bundle;

/** The ad groups of a period, by their times in microseconds. */
public final class AdState implements media.Restorable {
    public static final AdState NONE = new AdState(new long[0]);

    /** Reads the times under key "0" (Integer.toString(0, 36), as the other layouts); none stored means no ads. */
    public static final media.BundleCreator CREATOR = bundle -> {
        long[] times = bundle.getLongArray(Integer.toString(0, 36));
        return times == null ? NONE : new AdState(times);
    };

    public final long[] adGroupTimesUs;

    public AdState(long[] adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
    }
}
