package app.account

import dev.drewhamilton.poko.Poko

/**
 * Built by CreditAccountService from each listed account. Poko equality
 * compares all twelve properties.
 */
@Poko
class LOCAccountSummary constructor(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val accountNumberDisplay: String,
    val accountType: PaymentAccountType,
    val lineOfBusiness: String,
    val nickname: String?,
    val productName: String,
    val registered: Boolean,
    val eligibleForAutoRegistration: Boolean,
    val transferable: Boolean,
    val registeredByVirtueOf: String,
    val allowable: Boolean) {

    companion object

}
