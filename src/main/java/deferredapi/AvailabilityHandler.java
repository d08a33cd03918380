/*
 * Receives a deferred component once its provider has it.
 */
package deferredapi;

public interface AvailabilityHandler {
    void onAvailable(Object component);
}
