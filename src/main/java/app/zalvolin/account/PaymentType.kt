package app.zalvolin.account

/** How a payment shown in the account history was made. */
enum class PaymentType {
    ONE_TIME_PAYMENT,
    AUTOPAY,
    PAYMENT,
    NONE,
}
