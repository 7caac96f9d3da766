/*
 * Customer profile read from JSON through Moshi annotations, holding addresses, contact details,
 * name and income fields, with value equality supplied by Poko.
 */
package app.account

import com.squareup.moshi.Json
import dev.drewhamilton.poko.Poko

@Poko
class Customer(
    val addresses: List<Address>,
    val email: String?,
    @Json(name = "editable")
    val isEditable: Boolean,
    val name: Name,
    val telephones: List<TelephoneNumber>?,
    val annualNetIncome: String?,
    @Json(name = "annualIncomeLAstUpdated")
    val annualIncomeLAstUpdated: String?,
) {

    @Poko
    class Address(
        val city: String,
        val line1: String,
        val line2: String?,
        val state: String,
        val zipCode: String,
    ) {
        /**
         * Declared in the body, so Poko's equals, hashCode and toString ignore it, and every
         * Address reports MAILING.
         */
        val type = "MAILING"

        companion object
    }

    companion object

    @Poko
    class TelephoneNumber(
        val number: String? = null,
        val type: TelephoneType? = null,
    ) {

        enum class TelephoneType {
            HOME, BUSINESS, MOBILE
        }

        companion object

    }

}
