package events;

/** What a change came from. */
public interface ChangeSource {
}
