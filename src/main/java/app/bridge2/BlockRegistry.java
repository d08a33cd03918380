package app.bridge2;

import java.io.File;

/** Finds the mirrored block file of a data key: ".YSenderBlock.<dataKey>" in the files directory. */
public final class BlockRegistry {
    public static final String BLOCK_PREFIX = ".YSenderBlock.";

    private BlockRegistry() {}

    public static final class MirrorInfo {
        /** The block file, or null when the key has none. */
        public final File file;

        MirrorInfo(File file) {
            this.file = file;
        }
    }

    public static MirrorInfo getMirrorInfo(String dataKey) {
        File file = AppContextHolder.context.getFileStreamPath(BLOCK_PREFIX + dataKey);
        return new MirrorInfo(file.exists() ? file : null);
    }
}
