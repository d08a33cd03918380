/*
 * Turns a Brightness enum name into a non-zero integer code.
 */
package brightnesscodec;

public final class BrightnessParser {
    public static final int LIGHT = 1;
    public static final int DARK = 2;

    private BrightnessParser() {}

    /** Non-zero codes, since 0 stands for an absent key. */
    public static int parse(String name) {
        // A switch on a null name throws NullPointerException. For example, "Brightness.dark"
        // gives 2.
        switch (name) {
            case "Brightness.light":
                return LIGHT;
            case "Brightness.dark":
                return DARK;
            default:
                throw new IllegalArgumentException("No such Brightness: " + name);
        }
    }
}
