package account

/**
 * A bank account the user pays from, as the payment-accounts answer lists it: the session keeps
 * the list and the one selected.
 */
data class BankAccount(
    val accountId: String,
    val accountNumberDisplay: String,
    val bankName: String,
    val accountType: String,
    val nickname: String?,
)
