package app.bridge2;

import java.util.Map;

/**
 * The default uncaught-exception handler of an unlisted-kind holder: it keeps each thread's last
 * uncaught exception in the holder's weak map, then hands on to the previous handler (primary).
 */
public final class ExceptionForwarder implements Thread.UncaughtExceptionHandler {
    public final int kind;
    public final MultiRoleHolder holder;

    public ExceptionForwarder(MultiRoleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        synchronized (holder) {
            ((Map) holder.secondary).put(thread, throwable);
        }
        Thread.UncaughtExceptionHandler previous = (Thread.UncaughtExceptionHandler) holder.primary;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
