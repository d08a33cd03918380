package coroutinesapi;

/** The caller's continuation, passed through to the flow it collects. */
public interface ResumeHandle {
}
