package app.zalvolin.account

/** The statement-delivery disclosures from the content service, shown on the statements screen. */
data class StatementDisclosure(
    val paperEnrollDisclosure: String?,
    val eStatementsEnrollDisclosure: String?,
    val noStatementsBody: String?,
    val enrollEStatementsHeader: String?,
    val enrollEStatementsBody: String?,
)
