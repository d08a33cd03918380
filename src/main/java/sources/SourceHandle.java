package sources;

/** Receives what a hook reports; the caller hands it in. */
public interface SourceHandle {
    void onHookEvent(Object event);
}
