/*
 * Null checks that throw NullPointerException; checkNotNull's message reads "null key" for every
 * caller.
 */
package taskutil;

import java.util.Objects;

public final class Checks {
    private Checks() {}

    public static void checkSchema(pipeline.Schema schema) {
        Objects.requireNonNull(schema, "schema");
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value, "null key");
    }
}
