package listenerwrap;

public final class Wrappers {
    private Wrappers() {}

    /** A listener that hands on only the changes of the given key. */
    public static eventlisteners.ChangeListener wrap(Object key, eventlisteners.ChangeListener listener) {
        return (changedKey, value) -> {
            if (key.equals(changedKey)) {
                listener.onChanged(changedKey, value);
            }
        };
    }
}
