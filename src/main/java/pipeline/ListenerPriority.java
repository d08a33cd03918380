/*
 * Two priority levels for listener registration, with HIGH declared first.
 */
package pipeline;

public enum ListenerPriority {
    HIGH,
    NORMAL
}
