package deferredapi;

/** Provides a component later; the caller hands it in. */
public interface DeferredProvider {
    /** Calls the handler once the component is available, at once if it already is. */
    void whenAvailable(AvailabilityHandler handler);
}
