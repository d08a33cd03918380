/*
 * Provides the sole COROUTINE_SUSPENDED constant, an enum marker distinct from any result value.
 */
package intrinsicsapi;

public enum SuspendState {
    COROUTINE_SUSPENDED
}
