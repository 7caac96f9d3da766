/*
 * ObservableProperty calls beforeChange first, and when it returns false, the old value stays and
 * afterChange is skipped. Of the writes -5 and 7 to a property starting at 1, only 7 is stored and
 * recorded, as "1->7".
 */
package observable

import kotlin.reflect.KProperty
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservablePropertyTest {

    @Test
    fun vetoedChangeKeepsTheOldValue() {
        val changes = mutableListOf<String>()
        val positiveOnly = object : ObservableProperty(1) {
            override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) = (newValue as Int) > 0
            override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
                changes += "$oldValue->$newValue"
            }
        }
        var amount by positiveOnly

        amount = -5
        amount = 7

        assertEquals(7, amount)
        assertEquals(listOf("1->7"), changes)
    }
}
