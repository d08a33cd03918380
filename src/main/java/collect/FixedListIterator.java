package collect;

/** An iterator over an immutable list: remove() is refused. */
public interface FixedListIterator<E> extends java.util.Iterator<E> {
}
