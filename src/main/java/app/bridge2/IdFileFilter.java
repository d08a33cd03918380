package app.bridge2;

import java.io.File;
import java.io.FilenameFilter;

/** Legacy device-id files are named ".flurryagent." followed by a suffix. */
public final class IdFileFilter implements FilenameFilter {
    public static final String PREFIX = ".flurryagent.";

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(PREFIX);
    }
}
