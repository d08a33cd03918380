package app.bridge2;

import java.io.File;
import java.io.FilenameFilter;

/** Legacy device-id files are named ".legacydeviceid." followed by a suffix (a name this project picked). */
public final class IdFileFilter implements FilenameFilter {
    public static final String PREFIX = ".legacydeviceid.";

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(PREFIX);
    }
}
