package support;

/**
 * The process-wide config manager. Its two stores are created by prepare(); valueStore is the
 * lookup built over them on first use.
 */
public final class ConfigManager {
    private static ConfigManager shared;

    /** Values fetched for the app; they win over the defaults. */
    public ConfigTable primaryStore;
    /** Default values. */
    public ConfigTable secondaryStore;
    public ConfigLookup valueStore;

    public static synchronized ConfigManager obtain() {
        if (shared == null) {
            shared = new ConfigManager();
        }
        return shared;
    }

    /** Creates the stores that are missing; stores already set keep their values. */
    public void prepare() {
        if (primaryStore == null) {
            primaryStore = new ConfigTable();
        }
        if (secondaryStore == null) {
            secondaryStore = new ConfigTable();
        }
    }
}
