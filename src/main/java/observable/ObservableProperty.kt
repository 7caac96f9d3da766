/*
 * Holds one untyped value for property delegation, with hooks around each write. setValue asks
 * beforeChange first and, on true, stores the new value and then calls afterChange with both the
 * old and new values.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : DelegateHelper {
    private var value: Any? = initialValue

    // Returning false keeps the old value and skips afterChange.
    protected open fun beforeChange(property: KProperty<*>, oldValue:Any?, newValue:Any?) = true
    protected open fun afterChange(property: KProperty<*>, oldValue:Any?, newValue:Any?) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        val oldValue:Any? = value
        if (!beforeChange(property, oldValue, newValue))
            return
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    /**
     * Formats with %s, so a null value prints as "null".
     */
    override fun toString(): String = String.format("ObservableProperty(value=%s)", value)
}
