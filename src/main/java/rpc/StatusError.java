/*
 * A checked exception carrying an rpc Status, with the status description as its message.
 */
package rpc;

public class StatusError extends Exception {
    public final Status status;

    public StatusError(Status status) {
        super(status.description);
        this.status = status;
    }
}
