package app.account

/** A bank account (payment method) registered to pay the credit account from. */
data class PaymentAccount(
    val accountId: String,
    val accountNumberDisplay: String,
    val accountType: PaymentAccountType,
    val bankName: String?,
    val billPayStatus: BillPayStatus?,
    val nickname: String?,
    val routingNumber: String,
    val paymentMedium: PaymentMedium?,
) {
    enum class BillPayStatus {
        ACTIVE,
        NOT_AVAILABLE,
    }

    enum class PaymentMedium {
        CREDIT_CARD,
        PINLESS_DEBIT_CARD,
        E_CHECK,
    }
}
