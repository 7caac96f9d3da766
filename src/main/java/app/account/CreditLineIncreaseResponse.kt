/*
 * Outcome of a credit line increase request: the requested limit is always present, while the
 * increase type and new limit may be null.
 */
package app.account

import dev.drewhamilton.poko.Poko

@Poko
class CreditLineIncreaseResponse(
    val increaseType: IncreaseType?,
    val newCreditLimit: String?,
    val requestLimit: String,
) {

    enum class IncreaseType {
        FULL, PARTIAL
    }

    companion object

}
