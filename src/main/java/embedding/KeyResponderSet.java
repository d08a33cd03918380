package embedding;

/** The key responders of an engine; the first one is the PressedKeyTracker. */
public final class KeyResponderSet {
    public final Object[] responders;

    public KeyResponderSet(Object... responders) {
        this.responders = responders;
    }
}
