package flowinternal

import flow.DataCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Passes values to [downstream] only from the coroutine context the collection started in, and
 * none after [releaseIntercepted].
 */
class CheckedCollector(@JvmField val downstream: DataCollector, @JvmField val collectContext: CoroutineContext) :
    DataCollector {
    @JvmField
    var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emission after the collection ended" }
        check(coroutineContext == collectContext) { "Emission from another coroutine context than the collector's" }
        downstream.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
