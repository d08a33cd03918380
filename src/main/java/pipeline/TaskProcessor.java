package pipeline;

/** Runs submitted work; the caller hands it in. */
public interface TaskProcessor {
    void submit(Runnable work);
}
