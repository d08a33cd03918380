package authsupport;

/** The auth component a deferred provider gives (FirebaseAuth). */
public interface InternalAuthSource {
    void registerListener(componentapi.ComponentListener listener, pipeline.ListenerPriority priority);
}
