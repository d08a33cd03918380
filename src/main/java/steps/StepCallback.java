/*
 * A callback whose single method ends a step and may rethrow a stored failure.
 */
package steps;

public interface StepCallback {
    void finishAndRethrow();
}
