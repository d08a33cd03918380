/*
 * Takes each value a flow emits, along with the caller's continuation.
 */
package flowapi;

public interface ValueCollector {
    Object emit(Object value, coroutinesapi.ResumeHandle continuation);
}
