/*
 * Alert setting with an optional nested attribute. Poko derives equals, hashCode and toString from
 * each class's constructor properties.
 */
package app.account

import dev.drewhamilton.poko.Poko

@Poko
class Alert(
    val attribute: Attribute?,
    val changeable: Boolean,
    val enrolled: Boolean,
    val id: String,
) {

    companion object

    @Poko
    class Attribute(
        val changeable: Boolean,
        val name: String,
        val value: String?,
    ) {

        companion object

    }
}
