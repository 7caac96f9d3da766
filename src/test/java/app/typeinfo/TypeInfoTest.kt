/*
 * Checks instance tests against a Kotlin class, and TypeInfo equality.
 */
package app.typeinfo

import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TypeInfoTest {

    @Test
    fun instanceChecksBoxPrimitivesAndEqualityFollowsTheKotlinType() {
        // The boxed 5 counts as an Int.
        assertTrue(5.isInstanceOfType(Int::class))
        assertFalse("5".isInstanceOfType(Int::class))

        val listOfStrings = createTypeInfo(List::class.java, List::class, typeOf<List<String>>())
        // Equality follows the Kotlin type, so List<String> and List<Int> differ even though the
        // class is the same. A missing type matches only another missing type.
        assertEquals(listOfStrings, TypeInfo(List::class, typeOf<List<String>>()))
        assertNotEquals(listOfStrings, TypeInfo(List::class, typeOf<List<Int>>()))
        assertEquals(TypeInfo(List::class, null), TypeInfo(List::class, null))
        assertNotEquals(TypeInfo(List::class, null), listOfStrings)
    }
}
