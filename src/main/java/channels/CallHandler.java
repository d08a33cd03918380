/*
 * Handles one decoded method call and answers through the given CallResult.
 */
package channels;

public interface CallHandler {
    void onMethodCall(MethodInvocation call, CallResult result);
}
