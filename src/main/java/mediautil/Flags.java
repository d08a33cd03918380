/*
 * Stores each given flag as true in a sparse boolean array; contains() is false for any flag not
 * passed, and repeated flags collapse into one.
 */
package mediautil;

/** An immutable set of int flags. */
public final class Flags {
    private final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();

    public Flags(int... flags) {
        for (int flag : flags) {
            this.flags.put(flag, true);
        }
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
