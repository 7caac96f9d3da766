package app.zalvolin.account

/** Kind of a transaction shown in the account history. */
enum class TransactionType {
    PURCHASE,
    PAYMENT,
    FEE,
    REFUND,
    INTEREST,
    CASH_ADVANCE,
    AUTHORIZATION,
    ADJUSTMENT,
}
