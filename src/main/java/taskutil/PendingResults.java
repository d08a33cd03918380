/*
 * A factory that returns a fresh, uncompleted PendingResult on each call.
 */
package taskutil;

public final class PendingResults {
    private PendingResults() {}

    public static PendingResult create() {
        return new PendingResult();
    }
}
