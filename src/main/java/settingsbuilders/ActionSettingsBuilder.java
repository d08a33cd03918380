package settingsbuilders;

/** Kind 1: the builder of default action-code settings. */
public final class ActionSettingsBuilder {
    public final int kind;

    public ActionSettingsBuilder(int kind) {
        this.kind = kind;
    }
}
