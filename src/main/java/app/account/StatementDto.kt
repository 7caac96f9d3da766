package app.account

import java.time.LocalDate

/** One monthly statement of the account. */
data class StatementDto(
    val statementDate: LocalDate,
    val amount: String,
    val changeInTerms: Boolean,
    val ebillAvailable: Boolean,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val insert: String?,
)
