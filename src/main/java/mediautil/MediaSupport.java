/*
 * Static helpers for argument checks and for decoding Bundle lists.
 */
package mediautil;

import android.os.Bundle;

import java.util.List;

public final class MediaSupport {
    private MediaSupport() {
    }

    /**
     * Throws IllegalArgumentException with no message when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Decodes each Bundle of the list with the creator, in order. */
    public static collect.FixedList fromBundleList(media.BundleCreator creator, List<Bundle> bundles) {
        // The array is sized from the list first, so an empty list gives an empty fixed list.
        Object[] values = new Object[bundles.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = creator.fromBundle(bundles.get(i));
        }
        return new collect.ArrayFixedList(values);
    }
}
