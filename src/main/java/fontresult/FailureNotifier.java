package fontresult;

/** Kind 0: tells the font callback that the request failed with its status. */
public final class FailureNotifier implements Runnable {
    public final int kind;
    public final fontcallbacks.FontCallback callback;
    public final int status;

    public FailureNotifier(fontcallbacks.FontCallback callback, int status, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
