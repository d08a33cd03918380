package measurement;

/**
 * Kind 16, submitted by MultiRoleHolder.submitWithRegistration: completes the pending result with
 * the registered (key-filtered) listener.
 */
public final class MultiRoleRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object listener;
    public final Object pending;

    public MultiRoleRunnable(int kind, Object owner, Object listener, Object pending, boolean reversed) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.pending = pending;
    }

    @Override
    public void run() {
        ((taskutil.PendingResult) pending).complete(listener);
    }
}
