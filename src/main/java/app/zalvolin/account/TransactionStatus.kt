package app.zalvolin.account

/** Status of a transaction shown in the account history. */
enum class TransactionStatus {
    CANCELED,
    PENDING,
    POSTED,
    PROCESSING,
    SCHEDULED,
    REJECTED,
}
