package fontresult;

import android.graphics.Typeface;

/** A font request's outcome: status 0 with the typeface, or a failure status. */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
