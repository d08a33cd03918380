package events;

/** The event a value is selected for. */
public interface EventContext {
}
