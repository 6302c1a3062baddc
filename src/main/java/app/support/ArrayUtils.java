/*
 * Holds a bounds-checked array read; a null array still throws from the length check.
 */
package app.support;

public final class ArrayUtils
{
    /**
     * Gives null, not an exception, for an index outside the array.
     */
    public static Object elementAt(Object[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
