@file:JvmName("EnumEntriesKt")

package app.enums

/**
 * Returns a new read-only list of enum entries, which is backed by a given array.
 * The returned list implements [Serializable].
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
