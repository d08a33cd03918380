/*
 * Produces a value each time it is called.
 */
package functions;

public interface ValueSupplier {
    Object get();
}
