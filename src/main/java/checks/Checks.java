/*
 * Delegates to Objects.requireNonNull: returns the value, or throws NullPointerException carrying
 * the message.
 */
package checks;

import java.util.Objects;

public final class Checks {
    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
