/*
 * Maps one untyped value to another, once per call.
 */
package functions;

public interface ValueFunction {
    Object apply(Object value);
}
