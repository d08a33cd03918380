/*
 * Checked exception for an auth failure, carrying only a message.
 */
package authsupport;

public class AuthFailureException extends Exception {
    public AuthFailureException(String message) {
        super(message);
    }
}
