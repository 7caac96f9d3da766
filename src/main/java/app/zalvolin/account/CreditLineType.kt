package app.zalvolin.account

/** Whether a credit line increase was granted in full or in part. */
enum class CreditLineType {
    FULL,
    PARTIAL,
}
