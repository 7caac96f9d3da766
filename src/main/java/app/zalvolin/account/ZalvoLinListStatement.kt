package app.zalvolin.account

/**
 * Class holding the statements of an account
 *
 * The statements are also kept grouped by year, along with the list of years.
 */
data class ZalvoLinListStatement(
  var statementsGroupedByYear: HashMap<*, *>?,
  val statementDetailsList: ArrayList<*>?,
  val yearsArray: ArrayList<*>?
)
