package app.zalvolin.account

import app.account.StatementDto

/**
 * Maps a statement dto object to a [ZalvoLinStatement].
 *
 * The date is the statement date without its dashes.
 */
fun StatementDto.toStatement() = ZalvoLinStatement(
  amount = this.amount,
  changeInTerms = this.changeInTerms,
  date = "${this.statementDate}".replace("-", ""),
  statementDate = "${this.statementDate}",
  ebillAvailable = this.ebillAvailable,
  endDate = this.endDate,
  insert = this.insert,
  startDate = this.startDate
)
