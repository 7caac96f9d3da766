/*
 * Presents an enum's entries array as a read-only list, finding elements by ordinal rather than
 * scanning, and serializes through a replacement object.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    /**
     * Checks only the slot at the element's ordinal; out-of-range ordinals yield false.
     */
    override fun contains(element: T): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Serialization writes EnumEntriesSerialized in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
