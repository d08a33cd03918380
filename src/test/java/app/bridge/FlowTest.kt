/*
 * Tests that ComponentAdapter, run as a flow, either forwards collection to a wrapped DataFlow or
 * runs a suspend block against a CheckedCollector. The run helper starts runSuspend as a coroutine
 * with the shared recorder and rethrows a failure the completion reported, so emissions from both
 * adapters land in one values list in call order.
 */
package app.bridge

import flow.DataCollector
import flow.DataFlow
import flowinternal.CheckedCollector
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class FlowTest {
    private val values = ArrayList<Any?>()
    private val recorder = object : DataCollector {
        override suspend fun emit(value: Any?) {
            values.add(value)
        }
    }

    private fun run(adapter: ComponentAdapter) {
        var failure: Throwable? = null
        // The completion keeps only the exception; when the coroutine finishes without suspending,
        // failure is already set once startCoroutine returns, so the next line can rethrow it.
        suspend { adapter.runSuspend(recorder) }.startCoroutine(Continuation(EmptyCoroutineContext) { failure = it.exceptionOrNull() })
        failure?.let { throw it }
    }

    @Test
    fun flowIsForwardedAndSuspendBlockEmitsThroughACheckedCollectorReleasedEvenOnThrow() {
        run(ComponentAdapter(object : DataFlow {
            override suspend fun runSuspend(collector: DataCollector) {
                collector.emit(1)
            }
        }, 5))
        var checked: CheckedCollector? = null
        val emitting: suspend (CheckedCollector) -> Unit = { checked = it; it.emit("a") }
        run(ComponentAdapter(emitting, 18))
        assertEquals(listOf(1, "a"), values)
        // After the block returns normally, the CheckedCollector it was handed must be released.
        assertTrue(checked!!.released)
        // This block throws before emitting, which checks the release path on failure.
        val throwing: suspend (CheckedCollector) -> Unit = { checked = it; throw IllegalArgumentException() }
        try {
            run(ComponentAdapter(throwing, 18))
            fail()
        } catch (expected: IllegalArgumentException) {
            // The block's exception reaches the caller of run unchanged, and the collector was
            // still released.
            assertTrue(checked!!.released)
        }
    }
}
