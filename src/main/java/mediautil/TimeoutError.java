/*
 * An unchecked exception that carries only a message.
 */
package mediautil;

public class TimeoutError extends RuntimeException {
    public TimeoutError(String message) {
        super(message);
    }
}
