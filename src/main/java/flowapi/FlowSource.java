package flowapi;

/** A flow: collectFlow emits each value to the collector and returns COROUTINE_SUSPENDED or a result. */
public interface FlowSource {
    Object collectFlow(ValueCollector collector, coroutinesapi.ResumeHandle continuation);
}
