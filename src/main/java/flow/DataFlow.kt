package flow

/** A cold flow: each run emits its values to the collector it is given. */
interface DataFlow {
    suspend fun runSuspend(collector: DataCollector)
}
