/*
 * Gson model of the account summary reply, holding nested sections plus a list of conditions.
 * convert copies selected fields from those sections into one AccountDetails inside a new
 * AccountSummaryResponse, which is what callers receive. A section missing from the reply stays
 * null, and every field drawn from it becomes null too, so a partial reply still converts without
 * error.
 */
package com.welronor.synchronysdk.accountsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.accountsummary.models.AccountInfo
import com.welronor.synchronysdk.accountsummary.models.Billing
import com.welronor.synchronysdk.accountsummary.models.Card
import com.welronor.synchronysdk.accountsummary.models.Condition
import com.welronor.synchronysdk.accountsummary.models.Credit
import com.welronor.synchronysdk.accountsummary.models.Installment
import com.welronor.synchronysdk.accountsummary.models.Product
import com.welronor.synchronysdk.accountsummary.models.Profile
import com.welronor.synchronysdk.accountsummary.models.Rewards
import com.welronor.synchronysdk.accountsummary.models.Servicing
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse
import com.welronor.synchronysdk.models.common.CardArt

class AccountSummaryRawResponse: BaseApigeeResponse(), Convertible<AccountSummaryResponse> {

    @SerializedName("accountInfo")
    @Expose
    var accountInfo: AccountInfo?= null

    @SerializedName("billing")
    @Expose
    var billing: Billing?= null

    @SerializedName("card")
    @Expose
    var card: Card?= null

    /**
     * Defaults to an empty list; convert reads neither this list nor rewards or servicing.
     */
    @SerializedName("conditions")
    @Expose
    var conditions: List<Condition> = listOf()

    @SerializedName("credit")
    @Expose
    var credit: Credit?= null

    @SerializedName("installment")
    @Expose
    var installment: Installment?= null

    @SerializedName("product")
    @Expose
    var product: Product?= null

    @SerializedName("profile")
    @Expose
    var profile: Profile?= null

    @SerializedName("rewards")
    @Expose
    var rewards: Rewards?= null

    @SerializedName("servicing")
    @Expose
    var servicing: Servicing?= null


    /**
     * converts RawResponse into SDK's customer facing Response
     */
    override fun convert(): AccountSummaryResponse {
        val accountSummaryResponse = AccountSummaryResponse()

        // Each assignment uses a safe call, so a missing section leaves its fields null: with
        // billing absent, daysPastDue, lastPaymentAmount, lastPaymentDate,
        // minimumPaymentDueAmountPastDue, nextPaymentDueDate, statementBal and ebillEnrollStatus
        // all stay null.
        val details = AccountDetails().also {
            it.availableCredit = credit?.availableCredit
            // A CardArt is always created, even when card is null, so cardArt is never null while
            // cardArtUri may be; the inner it shadows the outer one.
            it.cardArt = CardArt().also { it.cardArtUri = card?.cardArtURL }
            it.ccProgramName = product?.productDisplayName
            it.creditLimit = credit?.creditLimit
            it.currentBalance = credit?.currentBalance
            it.daysPastDue = billing?.daysDelinquent
            it.dcFlag = card?.cardType
            it.firstName = profile?.firstName
            it.last4Account = accountInfo?.accountLast4
            it.lastPaymentAmount = billing?.lastPaymentAmount
            it.lastPaymentDate = billing?.lastPaymentDate
            // The installment's end and start dates fill maximumPaymentDate and paymentStartDate.
            it.maximumPaymentDate = installment?.endDate
            it.minimumPaymentDueAmountPastDue = billing?.pastDueAmount
            it.nextPaymentDueDate = billing?.nextPaymentDate
            it.paymentStartDate = installment?.startDate
            it.statementBal = billing?.statementBalance
            // Only the enrollment's value is kept, and it is null if billing or
            // statementEnrollment is missing.
            it.ebillEnrollStatus = billing?.statementEnrollment?.value
        }

        // Only account is set on the new response; no inherited fields of this object are copied
        // across.
        accountSummaryResponse.account = details

        return accountSummaryResponse
    }
}
