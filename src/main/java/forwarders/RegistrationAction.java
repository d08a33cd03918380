/*
 * Registration runs inside onAvailable, so it happens whenever the provider this handler is given
 * delivers the component, possibly at once, with the stored priority passed unchanged.
 */
package forwarders;

/** Kind 2: registers the listener with the auth source once it is available. */
public final class RegistrationAction implements deferredapi.AvailabilityHandler {
    public final int kind;
    public final componentapi.ComponentListener listener;
    public final pipeline.ListenerPriority priority;

    public RegistrationAction(componentapi.ComponentListener listener, pipeline.ListenerPriority priority, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.priority = priority;
    }

    /**
     * The component must be an InternalAuthSource; another type fails the cast with
     * ClassCastException.
     */
    @Override
    public void onAvailable(Object component) {
        ((authsupport.InternalAuthSource) component).registerListener(listener, priority);
    }
}
