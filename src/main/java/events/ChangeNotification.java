package events;

import graph.Node;

/** A change of node to snapshot, sent by listener. */
public final class ChangeNotification {
    public final ChangeListener listener;
    public final Node node;
    public final Snapshot snapshot;

    public ChangeNotification(ChangeListener listener, Node node, Snapshot snapshot) {
        this.listener = listener;
        this.node = node;
        this.snapshot = snapshot;
    }
}
