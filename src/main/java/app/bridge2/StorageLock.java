package app.bridge2;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/** The one process-wide lock that the storage files are read and written under. */
public final class StorageLock {
    private static final ReentrantLock LOCK = new ReentrantLock();

    private StorageLock() {}

    public static void lock() {
        LOCK.lock();
    }

    public static void unlock() {
        LOCK.unlock();
    }

    public static void assertHeld() {
        if (!LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("StorageLock is not held by this thread");
        }
    }

    // Accepts null, for a stream whose constructor threw.
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do for a stream that is being abandoned
        }
    }
}
