package app.account

/** The kind of account a payment is made to or from. */
enum class PaymentAccountType {
    CREDITCARD,
    CHECKING,
    SAVINGS,
}
