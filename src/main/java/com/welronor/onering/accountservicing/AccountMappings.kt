package com.welronor.onering.accountservicing

import app.account.Account3
import app.account.AccountId
import app.account.AccountIdType
import app.account.Amount
import app.account.DeliveryType
import app.account.Name
import app.account.PaymentAccountType
import app.account.PaymentInformation
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun toAccountDetails(j: AccountSummaryResponseBody): Account3 {
    return buildAccountDetails(j)
}

/**
 * Sorts by descending priority, so 4, 6, 5 and 7 come out as 7, 6, 5, 4. A null collections alert
 * is dropped. The sort is stable, so equal priorities keep their input order.
 */
fun sortAlerts(conditionsMessages: List<Account3.Message2>, collectionsAlert: Account3.Message2?) =
    listOfNotNull(*conditionsMessages.toTypedArray(), collectionsAlert).sortedWith(Comparator() { a, b ->
        compareValues(
            b.priority,
            a.priority
        )
    })

fun List<String>.parseCategories(): List<Account3.AccountStatus> {
    val result = ArrayList<Account3.AccountStatus>()
    for (cond in this) {
        // Matching ignores case, and conditions with no matching status are silently skipped.
        val st = runCatching { Account3.AccountStatus.valueOf(cond.uppercase()) }.getOrNull()
        if (st != null)
            result.add(st)
    }
    return result
}

/**
 * Checks to see if an account is eligible for a credit line increase
 */
fun AccountSummaryResponseBody.isCreditLineIncreaseEligible(): Boolean =
    conditions.contains("CREDIT_LINE_INCREASE_ELIGIBLE")

/**
 * Throws IllegalStateException for any other value, including case variants.
 */
fun AccountSummaryResponseBody.Billing2.isElectronicStatement(): Boolean = when (statementEnrollment) {
    "ELECTRONIC_AND_PAPER" -> true
    "PAPER" -> false
    "ELECTRONIC" -> true
    else -> {
        error("Unknown statementEnrollment: $statementEnrollment")
    }
}

fun List<String>.parseFlags(): List<Account3.AccountFeature> {
    val result = ArrayList<Account3.AccountFeature>()
    for (flag in this) {
        // Unrecognised enrollment flags are skipped rather than failing the mapping.
        val f = runCatching { Account3.AccountFeature.valueOf(flag.uppercase()) }.getOrNull()
        if (f != null)
            result.add(f)
    }
    return result
}

/**
 * Arguments are positional and must follow Account3's constructor order. accountId and
 * accountIdType must already be set, and any failing valueOf or error() call aborts the whole
 * mapping.
 */
private fun buildAccountDetails(j: AccountSummaryResponseBody): Account3 = Account3(
    AccountId(j.accountInfo.accountId!!),
    AccountIdType(j.accountInfo.accountIdType!!),
    j.accountInfo.accountName,
    PaymentAccountType.CREDITCARD,
    j.billing.autopayEnrollment,
    Amount(j.credit.availableCredit),
    j.accountInfo.primaryAccount,
    j.accountInfo.registered ?: false,
    Account3.CardArt(j.card.cardArt),
    j.product.brandName,
    j.conditions.parseCategories(),
    Amount(j.credit.creditLimit),
    j.isCreditLineIncreaseEligible(),
    Amount(j.credit.currentBalance),
    j.billing.isElectronicStatement(),
    try {
        // valueOf needs the exact enum constant name, and a failure is rethrown as
        // IllegalStateException.
        DeliveryType.valueOf(j.billing.statementEnrollment)
    } catch (e: Exception) {
        error("Invalid statement enrollment type: ${j.billing.statementEnrollment}")
    },
    j.installment?.toContactInfo(),
    j.servicing.enabled,
    j.product.logoUrl,
    j.calculateDueDate(),
    sortAlerts(j.conditions.buildAccountAlerts(), j.billing.buildCollectionsAlert()),
    j.card.toCardProduct(),
    j.accountInfo.status,
    j.billing.buildStatementInfo(),
    Account3.PrimaryHolder(Name(j.profile.name)),
    j.product.clientId,
    Account3.ProductType.valueOf(j.product.type),
    j.product.name,
    Account3.UpgradeStatus.fromValue(j.accountInfo.upgradeStatus),
    j.billing.lastPaymentAmount,
    j.billing.lastPaymentDate,
    j.billing.waivedInterest?.toLimitDetails(),
    j.billing.fixedPaymentAmount,
    j.enrollments.parseFlags(),
    j.billing.introRateLoan?.toAmountDetails(),
)

fun AccountSummaryResponseBody.Installment2.toContactInfo(): Account3.Installment2 =
    Account3.Installment2(
                    this.principalAmount,
    this.    monthlyAmountDue,
    this.    nextPaymentDueAmount,
    this.    totalAmountPaid,
    this.    endDate,
    this.    interestRate,
    this.    loanTerm,
    this.    startDate,
    this.    purchaseAmount,
    this.    payoffValidThrough,
    this.    termRemaining,
    this.    principalRemaining,
)

fun AccountSummaryResponseBody.Billing2.IntroRateLoan.toAmountDetails(): Account3.IntroRateLoan =
    Account3.IntroRateLoan(
        this.promoStatus,
        this.promoMonthlyPaymentAmount,
        this.promoLoanTerm,
        this.promoInterestRate,
        this.promoExpiryDate,
        this.promoLastPaymentDueDate,
    )

fun AccountSummaryResponseBody.Billing2.WaivedInterest.toLimitDetails(): Account3.WaivedInterest =
    Account3.WaivedInterest(
        this.promoEndDate,
        this.payOffBalance,
        this.paymentAmount,
    )

/**
 * Due date derived from the delinquency state; days delinquent outside the known ranges give no date.
 */
fun AccountSummaryResponseBody.calculateDueDate(
    now: ZonedDateTime = ZonedDateTime.now(
        ZoneId.of("America/New_York")
    )
): LocalDate? {
    // Example: a DELINQUENT account at 185 days gives now plus 5 days and at 10 days gives now
    // plus 23. A negative count or one above 205 gives null. A non-delinquent account is always
    // dated one year ahead.
    val dt = if ("DELINQUENT" in conditions) {
        val daysDelinquent = billing.daysDelinquent
        when (daysDelinquent) {
            in 0..179 -> now.plusDays(23)
            in 180..199 -> now.plusDays(5)
            in 200..205 -> now
            else -> null
        }
    } else {
        now.plusYears(1)
    }
    return dt?.toLocalDate()
}

fun List<String>.buildAccountAlerts(): List<Account3.Message2> {
    val alerts = ArrayList<Account3.Message2>()
    for (condition in this) {
        // Each matching condition adds its own alert, so duplicate conditions give duplicate
        // alerts. CLOSED and CLOSED_WITH_BALANCE yield the same alert.
        when (condition) {
            "AUTH_PROHIBITED" -> Account3.Message2(
                "There is an issue with your account. Please call the phone number on the back of your account card.",
                Account3.Message2.DisplayType.PRIMARY,
                4,
                "Your attention is required.",
                Account3.Message2.MessageType.ALERT
            )
            "CLOSED", "CLOSED_WITH_BALANCE" -> Account3.Message2(
                displayType = Account3.Message2.DisplayType.PRIMARY,
                priority = 6,
                title = "This account is closed",
                messageType = Account3.Message2.MessageType.ALERT
            )
            else -> null
        }?.let {
            alerts.add(it)
        }
    }
    return alerts
}


/**
 * Converts the card type from the response body to a card network; unknown card types give null.
 */
fun AccountSummaryResponseBody.Card2.toCardProduct(): Account3.Network? {
    // Matching is exact, including the trademark symbols. Any other text gives null.
    return when (cardType) {
        "Synchrony HOME™" -> Account3.Network.SYNCHRONY_HOME
        "Synchrony Outdoors™" -> Account3.Network.SYNCHRONY_OUTDOORS
        "Synchrony Car Care™" -> Account3.Network.SYNCHRONY_CAR_CARE
        "ZalvoLin Network" -> Account3.Network.ZALVOLIN
        "Visa®" -> Account3.Network.VISA_CREDIT_CARD
        "Mastercard®" -> Account3.Network.ZALVOLIN_DUAL_CARD
        else -> null
    }
}

fun AccountSummaryResponseBody.Billing2.buildCollectionsAlert(): Account3.Message2? {
    return if (pastDue) {
        Account3.Message2(
            "This is an attempt to collect a debt and any information obtained will be used for that purpose.",
            Account3.Message2.DisplayType.PRIMARY,
            5,
            "Payment is Past Due",
            Account3.Message2.MessageType.ALERT
        )
    } else {
        // A null autopayEnrollment counts as enrolled here, so only an explicit false produces a
        // reminder.
        if (autopayEnrollment == false) {
            // The amount is parsed as Float, so non-numeric text throws NumberFormatException.
            if (totalMinimumPaymentDue.toFloat() > 0) {
                Account3.Message2(
                    displayType = Account3.Message2.DisplayType.SECONDARY,
                    priority = 7,
                    title = "Payment Due " + nextPaymentDate?.let {
                        // An unparsable date falls back to the raw string instead of throwing.
                        runCatching { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d")) }
                            .getOrDefault(it)
                    },
                    messageType = Account3.Message2.MessageType.ALERT
                )
            } else {
                Account3.Message2(
                    displayType = Account3.Message2.DisplayType.SECONDARY,
                    priority = 7,
                    title = "No Payment Due",
                    messageType = Account3.Message2.MessageType.ALERT
                )
            }
        } else {
            null
        }
    }
}

/**
 * The current amount is the minimum due minus the past-due amount, computed as Float. For example,
 * "50.00" and "20.00" give "30.0", in Float.toString form.
 */
private fun AccountSummaryResponseBody.Billing2.buildStatementInfo(): PaymentInformation =
    PaymentInformation(
    this.daysDelinquent,
    if (this.pastDue) "This is an attempt to collect a debt and any information obtained will be used for that purpose." else null,
    this.buildPaymentDueText(),
    Amount(this.totalMinimumPaymentDue),
        Amount((this.totalMinimumPaymentDue.toFloat() - this.pastDueAmount.toFloat()).toString()),
        this.nextPaymentDate?.let { LocalDate.parse(it) },
        Amount(this.pastDueAmount),
        Amount(this.statementBalance),
        this.toPaymentStatus()
    )

fun AccountSummaryResponseBody.Billing2.buildPaymentDueText(): String = when {
    this.pastDue -> "Payment is Past Due"
    // LocalDate.parse here throws on an unparsable date, unlike the alert title.
    this.totalMinimumPaymentDue.toFloat() > 0 -> "Payment Due ${this.nextPaymentDate?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d")) }}"
    else -> "No Payment Due"
}

fun AccountSummaryResponseBody.Billing2.toPaymentStatus(): PaymentInformation.DelinquencyType =
    when {
        // pastDue is checked first, so a past-due account is DELINQUENT whatever its minimum due.
        this.pastDue -> PaymentInformation.DelinquencyType.DELINQUENT
        // This is an exact text match against "0.00", not a numeric comparison.
        this.totalMinimumPaymentDue == "0.00" -> PaymentInformation.DelinquencyType.NONE
        else -> PaymentInformation.DelinquencyType.UPCOMING
    }
