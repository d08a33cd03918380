package graph;

/** A node of the caller's graph. */
public interface Node {
}
