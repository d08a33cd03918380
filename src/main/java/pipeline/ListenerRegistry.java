/*
 * Registers component listeners at a priority and fetches id tokens into a result channel.
 */
package pipeline;

public interface ListenerRegistry {
    void registerListener(componentapi.ComponentListener listener, ListenerPriority priority);

    void fetchIdToken(boolean forceRefresh, flowapi.ResultChannel continuation);
}
