/*
 * Exposes a fixed array of enum constants as a read-only, serializable list whose lookups check
 * only the slot at each constant's ordinal. The Object overloads of contains, indexOf and
 * lastIndexOf return false or -1 for non-enum arguments, and otherwise pass to the Enum overloads,
 * which compare by identity against that one slot.
 */
package app.support;

import java.io.Serializable;

public final class EnumEntryList extends AbstractCollectionBase implements ReadOnlyList, Serializable 
{
    public final Enum[] entries;

    @Override
    public int getSize() {
        return entries.length;
    }

    public EnumEntryList(Enum[] entries) {
        KotlinChecks.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return contains((Enum) element);
    }

    public boolean contains(Enum element) {
        KotlinChecks.checkNotNullParameter(element, "element");
        // This is true only when the constant sits at its own ordinal, so the array must be in
        // declaration order. For example, a constant with ordinal 2 is found only if entries[2] is
        // that same object.
        return ArrayUtils.elementAt(entries, element.ordinal()) == element;
    }

    @Override
    public Enum get(int i) {
        AbstractCollectionBase.Companion.checkElementIndex(i, entries.length);
        return entries[i];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return indexOf((Enum) element);
    }

    public int indexOf(Enum element) {
        KotlinChecks.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        if (ArrayUtils.elementAt(entries, ordinal) != element) {
            return -1;
        }
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return lastIndexOf((Enum) element);
    }

    public int lastIndexOf(Enum element) {
        KotlinChecks.checkNotNullParameter(element, "element");
        return indexOf(element);
    }
}
