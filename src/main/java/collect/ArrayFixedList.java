/*
 * Serves size and get straight from the array, so a bad index throws
 * ArrayIndexOutOfBoundsException, and AbstractList's add and set throw
 * UnsupportedOperationException.
 */
package collect;

/** An immutable list over an array that it owns. */
public final class ArrayFixedList<E> extends FixedList<E> {
    public static final ArrayFixedList<Object> EMPTY = new ArrayFixedList<>(new Object[0]);

    private final Object[] elements;

    public ArrayFixedList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
