package fold;

import events.EventContext;

/** Picks the value to keep for an event; flag may be null. */
public interface ValueSelector {
    Object selectValue(EventContext context, Object flag, Object value);
}
