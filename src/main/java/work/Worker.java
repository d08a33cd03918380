/*
 * A unit of work, held by a WorkSession, that ends through finish().
 */
package work;

public interface Worker {
    void finish();
}
