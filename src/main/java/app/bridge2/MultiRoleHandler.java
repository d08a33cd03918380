package app.bridge2;

/**
 * Kind 15 handles the "flutter/platform_views" calls of its owner holder by handing them to the
 * receiver the caller put in the owner's secondary (a channels.CallHandler); without one it
 * answers notImplemented. In the keyboard role, target is the key-responder set.
 */
public final class MultiRoleHandler implements channels.CallHandler {
    public final int kind;
    public final MultiRoleHolder owner;
    public Object target;

    public MultiRoleHandler(MultiRoleHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(channels.MethodInvocation call, channels.CallResult result) {
        channels.CallHandler receiver = (channels.CallHandler) owner.secondary;
        if (receiver == null) {
            result.notImplemented();
        } else {
            receiver.onMethodCall(call, result);
        }
    }
}
