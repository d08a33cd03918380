package keyutil;

import java.util.Map;

public final class Keys {
    /** The record field that holds its key. */
    public static final String KEY_FIELD = "key";

    private Keys() {}

    public static Object keyOf(Object input) {
        return ((Map) input).get(KEY_FIELD);
    }
}
