package flowcollect

import flow.DataCollector

/** Hands each value on to [downstream]. */
class ForwardingCollector(@JvmField val downstream: DataCollector, @JvmField val kind: Int) : DataCollector {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
