/*
 * Delivers a Typeface to a FontCallback when run, on whichever thread executes it.
 */
package measurement;

import android.graphics.Typeface;

/** Kind 24: hands a loaded typeface to its font callback. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public IndexedRunnable(int kind, Object callback, Object value, boolean reversed) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Casts both fields on each run, so a value of the wrong type throws ClassCastException.
     */
    @Override
    public void run() {
        ((fontcallbacks.FontCallback) callback).onTypefaceRetrieved((Typeface) value);
    }
}
