/*
 * Receives the events reported by the HookTarget it is installed on.
 */
package hooks;

public interface HookCallback {
    void onHook(Object event);
}
