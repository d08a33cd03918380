package collect;

import java.util.NoSuchElementException;

public final class FixedListSupport {
    public static final FixedListIterator<Object> EMPTY_ITERATOR = new FixedListIterator<Object>() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };

    private FixedListSupport() {
    }
}
