/*
 * Resolves a setting value from a stored override or its default.
 */
package measurement;

/** A named setting with its default. */
public final class FlagDef<T> {
    public final String name;
    public final T defaultValue;

    public FlagDef(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * A null override yields defaultValue; for example, get(null) on classify_trigger_errors gives
     * true.
     */
    public T get(T override) {
        return override != null ? override : defaultValue;
    }
}
