// Stand-in for the Play services precondition helper: not-null and not-empty checks.
package com.google.android.gms.common.internal;

public final class E_2 {
    private E_2() {}

    public static <T> T h(T value) {
        return java.util.Objects.requireNonNull(value, "null reference");
    }

    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
