/*
 * Checks that a list built from Color's constants answers contains, indexOf, lastIndexOf and get
 * only for Color constants, bounds-checks get, and rejects a null lookup with a message mentioning
 * element.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnumEntryListTest {
    enum Color { RED, GREEN, BLUE }

    enum Size { SMALL, LARGE, HUGE, GIANT }

    private final EnumEntryList list = new EnumEntryList(Color.values());

    @Test
    public void findsOnlyItsOwnConstants() {
        assertTrue(list.contains(Color.GREEN));
        assertEquals(2, list.lastIndexOf(Color.BLUE));
        assertEquals(Color.RED, list.get(0));
        // Another enum's constant, at a shared ordinal and past the end.
        assertFalse(list.contains(Size.LARGE));
        assertEquals(-1, list.indexOf(Size.GIANT));

        // Index 3 equals the size of three constants, so it is out of range, as -1 is.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        // The cast to Enum selects the indexOf overload that receives the null.
        assertTrue(assertThrows(NullPointerException.class, () -> list.indexOf((Enum) null)).getMessage().contains("element"));
    }
}
