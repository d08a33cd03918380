package componentapi;

/** A caller's listener, registered with the auth source once it is available. */
public interface ComponentListener {
}
