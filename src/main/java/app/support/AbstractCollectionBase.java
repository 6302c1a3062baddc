/*
 * Adapts a collection that reports its size through getSize to AbstractList, whose size() always
 * forwards to it; Companion supplies the index check used for element access.
 */
package app.support;

import java.util.AbstractList;

public abstract class AbstractCollectionBase extends AbstractList<Object>
{
    public static final Companion Companion = new Companion();

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    public static final class Companion {
        /**
         * Accepts 0 through size - 1; with size 3, index 3 throws with the message index: 3, size:
         * 3.
         */
        public void checkElementIndex(int index, int size) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }
    }
}
