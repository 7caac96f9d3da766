/*
 * Converts an account-activity response into a TransactionsResponse, carrying the page's next
 * cursor and turning each activity into a LocTransaction. The activity's status string is parsed
 * first and drives both the amount sign handling and the payment pending flag. Every date string
 * is cut at its first "T" and parsed as an ISO local date, so any time part is discarded.
 * Identifiers without an id are dropped, and unrecognised identifier types fall back to NONE.
 */
package com.welronor.onering.accountservicing

import app.account.Amount
import app.account.LocTransaction
import app.account.LocTransaction.IdentifierType
import app.account.LocTransaction.MerchantDetails
import app.account.LocTransaction.PaymentDetails
import app.account.LocTransaction.PaymentType
import app.account.LocTransaction.TransactionStatus
import com.welronor.onering.accountservicing.AccountActivityResponseBody.Activity
import com.welronor.onering.accountservicing.AccountActivityResponseBody.Activity.Identifier
import com.welronor.onering.accountservicing.AccountActivityResponseBody.Activity.PaymentInfo
import com.welronor.onering.accountservicing.AccountActivityResponseBody.Activity.TransactionInfo.Merchant
import java.time.LocalDate

fun AccountActivityResponseBody.toSummary(): TransactionsResponse = buildSummary(this)

/**
 * Activities keep their response order, and the cursor is passed through untouched for the
 * caller's next page request.
 */
private fun buildSummary(response: AccountActivityResponseBody): TransactionsResponse = TransactionsResponse(
    cursor = response.pageMetaData.nextCursor,
    listLOCTransaction = response.activity
        .map(Activity::toActivity),
)

fun Activity.toActivity(): LocTransaction {
    // valueOf throws IllegalArgumentException when the status string names no TransactionStatus
    // constant, so an unknown status fails the whole conversion; the transaction type is parsed
    // the same way.
    val transactionStatus = TransactionStatus.valueOf(status)
    return LocTransaction(
        amount = Amount(
            value = amount
                .stripPendingDashes(transactionStatus),
        ),
        chargedOnDate = createdDate
            ?.split("T")
            ?.first()
            ?.let(LocalDate::parse),
        description = description,
        identifiers = identifiers
            .filter { it.id != null }
            .map { identifier ->
                LocTransaction.Identifier(
                    id = identifier.id!!,
                    type = try {
                        LocTransaction.IdentifierType.valueOf(identifier.idType)
                    } catch (_: IllegalArgumentException) {
                        // Only identifier types get a fallback: an unknown idType becomes NONE
                        // instead of aborting the mapping.
                        IdentifierType.NONE
                    },
                )
            },
        merchant = transactionInfo
            ?.merchant
            ?.toDetails(),
        modifiedDate = paymentInfo
            ?.modifiedDate
            ?.split("T")
            ?.first()
            ?.let(LocalDate::parse),
        paymentInfo = paymentInfo
            ?.toPaymentInfo(identifiers, transactionStatus),
        paymentType = PaymentType.fromName(paymentType),
        postedDate = postedDate
            ?.split("T")
            ?.first()
            ?.let(LocalDate::parse),
        status = transactionStatus,
        transactionEffectiveDate = parseEffectiveDate(createdDate, postedDate),
        transactionType = LocTransaction.TransactionType.valueOf(type),
        skuReferenceNumber = transactionInfo
            ?.skuReferenceNumber,
        skuReferenceDetails = transactionInfo
            ?.skuReferenceDetails
            ?: listOf(),
        isRecurringTransaction = transactionInfo
            ?.recurringTransaction
            ?: false,
        transactionId = transactionInfo
            ?.transactionId,
        statementDate = statementDate,
    )
}

/**
 * Only pending amounts lose their leading '-' characters, so "-12.50" becomes "12.50" and "--5"
 * becomes "5"; other statuses keep the string as received.
 */
private fun String.stripPendingDashes(status: TransactionStatus) =
    if (status == TransactionStatus.PENDING) this.trimStart('-') else this

/**
 * The posted date wins over the created date, and only the part before "T" is parsed; if both are
 * null the !! throws NullPointerException.
 */
private fun parseEffectiveDate(createdDate: String?, postedDate: String?) =
    (postedDate ?: createdDate)!!.split("T").first().let(LocalDate::parse)

fun Merchant.toDetails() = MerchantDetails(
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    city = city,
    companyName = name,
    state = state,
    zipCode = zip,
    categoryCode = categoryCode,
    description = description,
    merchantId = id,
)

/**
 * Each payment id takes the id of the single identifier with that exact type string; singleOrNull
 * yields null when none or several match. The raw identifier list is used, so an entry with a null
 * id also gives null here.
 */
fun PaymentInfo.toPaymentInfo(identifiers: List<Identifier>, status: TransactionStatus) = PaymentDetails(
    isPending = status == TransactionStatus.PENDING,
    paymentAccountId = this.id,
    paymentAccountName = this.name,
    paymentConfirmationId = identifiers
        .singleOrNull { it.idType == "PAYMENT_CONFIRMATION_NUMBER" }
        ?.id,
    enterprisePaymentId = identifiers
        .singleOrNull { it.idType == "PAYMENT_ID" }
        ?.id,
)
