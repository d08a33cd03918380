/*
 * Receives the values a flow emits, one suspending call at a time.
 */
package flow

interface DataCollector {
    suspend fun emit(value: Any?)
}
