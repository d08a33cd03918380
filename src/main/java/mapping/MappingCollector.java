/*
 * Wraps a ValueCollector so that every emitted value passes through a ValueTransform first.
 */
package mapping;

/** Emits each value downstream after the transform. */
public final class MappingCollector implements flowapi.ValueCollector {
    public final flowapi.ValueCollector downstream;
    public final ValueTransform transform;

    public MappingCollector(flowapi.ValueCollector downstream, ValueTransform transform) {
        this.downstream = downstream;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, coroutinesapi.ResumeHandle continuation) {
        // The transformed value and the same continuation go downstream, and downstream's result
        // is returned unchanged.
        return downstream.emit(transform.apply(value), continuation);
    }
}
