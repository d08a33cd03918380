/*
 * An unchecked exception carrying an rpc Status, with the status description as its message.
 */
package rpc;

public class StatusRuntimeError extends RuntimeException {
    public final Status status;

    public StatusRuntimeError(Status status) {
        super(status.description);
        this.status = status;
    }
}
