/*
 * Checks that enumEntries, built from an enum's values array, acts as an ordered list and survives
 * Java serialization.
 */
package app.enums

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EnumEntriesTest {

    @Test
    fun entriesFollowDeclarationOrderAndSurviveSerialization() {
        val all = enumEntries(TimeUnit.values())

        assertEquals(TimeUnit.values().toList(), all)
        assertTrue(TimeUnit.HOURS in all)
        // Each position matches the constant's ordinal, for example HOURS at index 5.
        assertEquals(TimeUnit.HOURS.ordinal, all.indexOf(TimeUnit.HOURS))
        // The list is written to bytes and read back. The restored object must still equal the
        // values list.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(all) }.toByteArray()
        val restored = ObjectInputStream(ByteArrayInputStream(bytes)).readObject()
        assertEquals(TimeUnit.values().toList(), restored)
    }
}
