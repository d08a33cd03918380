package events;

import graph.Node;

/** Told when a node's frame changes or the node runs empty. */
public interface ChangeListener {
    void onFrameReady(Node node, ChangeSource source, Snapshot oldSnapshot, Snapshot newSnapshot);

    void onEmpty(Node node);
}
