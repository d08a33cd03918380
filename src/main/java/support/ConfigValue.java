/*
 * An immutable config value held as a string, which may be null.
 */
package support;

public final class ConfigValue {
    private final String value;

    public ConfigValue(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
