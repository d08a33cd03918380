/*
 * Converts between 1-based int values and 0-based ordinals.
 */
package enumsupport;

/** Enum constants as ints 1..n. */
public final class EnumValues {
    private EnumValues() {}

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // Count 3 gives {1, 2, 3}; count 0 gives an empty array.
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
