/*
 * Maps one value to another; MappingCollector applies it before emitting downstream.
 */
package mapping;

public interface ValueTransform {
    Object apply(Object value);
}
