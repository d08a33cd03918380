package collect;

/** An immutable list. */
public abstract class FixedList<E> extends java.util.AbstractList<E> {
}
