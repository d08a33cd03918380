package ads;

import android.content.Context;

/** The screen a native ad is shown in; the default ad layout is inflated with its context. */
public class AdHost {
    public final Context context;

    public AdHost(Context context) {
        this.context = context;
    }
}
