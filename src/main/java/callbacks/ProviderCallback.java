package callbacks;

import java.util.concurrent.atomic.AtomicReference;

import app.bridge2.MultiRoleHolder;

/** Kind 23: keeps the provided auth source in the kind-25 holder's reference. */
public final class ProviderCallback implements deferredapi.AvailabilityHandler {
    public final int kind;
    public final MultiRoleHolder holder;

    public ProviderCallback(MultiRoleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onAvailable(Object component) {
        ((AtomicReference) holder.secondary).set(component);
    }
}
