/*
 * Walks a short array by index, returning primitive shorts without boxing.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.ShortIterator;

public final class ShortArrayIterator extends ShortIterator {
    public final short[] array;
    public int index;

    public ShortArrayIterator(short[] array) {
        super();
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public short nextShort() {
        try {
            // On overrun the increment is undone, leaving index at length, and
            // NoSuchElementException is thrown as the Iterator contract requires.
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
