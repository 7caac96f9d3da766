package app.zalvolin.account

import java.time.LocalDate

/**
 * Class holding a single statement.
 */
data class ZalvoLinStatement(
  val amount: String,
  val changeInTerms: Boolean,
  val date: String,
  val statementDate: String,
  val ebillAvailable: Boolean,
  val endDate: LocalDate,
  val insert: String?,
  val startDate: LocalDate
)
