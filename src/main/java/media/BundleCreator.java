package media;

import android.os.Bundle;

/** Decodes one value from a Bundle. */
public interface BundleCreator {
    Restorable fromBundle(Bundle bundle);
}
