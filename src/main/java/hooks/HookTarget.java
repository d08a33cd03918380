package hooks;

/** Something that reports events to the callback installed on it. */
public final class HookTarget {
    public HookCallback callback;
}
