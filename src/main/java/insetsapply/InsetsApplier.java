package insetsapply;

import android.view.View;

/** Applies insets to a view given its initial padding; the caller hands it in. */
public interface InsetsApplier {
    viewinsets.InsetsSnapshot onApply(View view, viewinsets.InsetsSnapshot insets, layoutpad.RelativePadding initialPadding);
}
