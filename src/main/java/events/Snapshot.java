package events;

/** A node's state at one frame. */
public interface Snapshot {
}
