package components;

/** Gives the components a new component is built from. */
public interface ComponentSource {
    Object get(Class<?> type);
}
