package app.bridge2;

import java.io.File;

public final class FileHelper {
    private FileHelper() {}

    /** Creates the parent directories; false when there is no file or they can't be made. */
    public static boolean prepareFile(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }
}
