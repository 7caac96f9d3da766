package observable

import kotlin.properties.ReadWriteProperty

/**
 * A read-write property delegate over values of any type.
 */
interface DelegateHelper : ReadWriteProperty<Any?, Any?>
