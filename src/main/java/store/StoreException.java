/*
 * A checked store failure that carries a message, an error code and its underlying cause.
 */
package store;

public class StoreException extends Exception {
    public final StoreErrorCode code;

    public StoreException(String message, StoreErrorCode code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
