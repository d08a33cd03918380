package listenerkinds;

import app.bridge2.MultiRoleHolder;

/** Kind 15: the hook callback of a kind-22 holder; it hands each event to the holder's source. */
public final class MultiRoleListener implements hooks.HookCallback {
    public final int kind;
    public final MultiRoleHolder holder;

    public MultiRoleListener(MultiRoleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onHook(Object event) {
        ((sources.SourceHandle) holder.primary).onHookEvent(event);
    }
}
