package work;

/** A worker's run; failure holds what it failed with, if it did. */
public final class WorkSession {
    public final Worker worker;
    public Throwable failure;

    public WorkSession(Worker worker) {
        this.worker = worker;
    }
}
