/*
 * Turns an account summary response into an LOCAccount. toAccountDetails hands off to
 * buildAccountDetails, which fills each constructor slot from the helper extensions here. The
 * condition strings feed both parseCategories and buildAccountAlerts, and the billing block feeds
 * the collections alert, the payment text, the delinquency type and the due date. Several helpers
 * throw on input they do not recognise: statementEnrollment, product type, numeric amount strings
 * and strictly parsed dates. Any one bad field therefore fails the whole mapping rather than
 * producing a partial account.
 */
package com.welronor.onering.accountservicing

import app.account.LOCAccount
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

fun toAccountDetails(j: AccountSummaryResponseBody): LOCAccount {
    return buildAccountDetails(j)
}

/**
 * Nulls are dropped, and the list is then ordered by descending priority because b is compared
 * against a. For example, priorities 4, 6 and 5 come out as 6, 5, 4. sortedWith is stable, so
 * equal priorities keep their input order, with the collections alert placed after the condition
 * alerts.
 */
fun sortAlerts(conditionsMessages: List<LOCAccount.Message>, collectionsAlert: LOCAccount.Message?) =
    listOfNotNull(*conditionsMessages.toTypedArray(), collectionsAlert).sortedWith(Comparator() { a, b ->
        compareValues(
            b.priority,
            a.priority
        )
    })

fun List<String>.parseCategories(): List<LOCAccount.AccountStatus> {
    val result = ArrayList<LOCAccount.AccountStatus>()
    for (cond in this) {
        // Each string is uppercased before the enum lookup, so lower-case input can still match.
        // Unknown names make valueOf throw, and runCatching turns that into null so the entry is
        // skipped. Duplicates are kept.
        val st = runCatching { LOCAccount.AccountStatus.valueOf(cond.uppercase()) }.getOrNull()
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
 * The match is case-sensitive. Any value other than the three listed throws IllegalStateException,
 * which aborts buildAccountDetails.
 */
fun AccountSummaryResponseBody.Billing.isElectronicStatement(): Boolean = when (statementEnrollment) {
    "ELECTRONIC_AND_PAPER" -> true
    "PAPER" -> false
    "ELECTRONIC" -> true
    else -> {
        error("Unknown statementEnrollment: $statementEnrollment")
    }
}

fun List<String>.parseFlags(): List<LOCAccount.AccountFeature> {
    val result = ArrayList<LOCAccount.AccountFeature>()
    for (flag in this) {
        // Same lookup-and-skip rule as parseCategories, applied to enrollment names instead of
        // condition names.
        val f = runCatching { LOCAccount.AccountFeature.valueOf(flag.uppercase()) }.getOrNull()
        if (f != null)
            result.add(f)
    }
    return result
}

/**
 * Arguments are positional and must follow LOCAccount's constructor order. accountId and
 * accountIdType must already be set, and any failing valueOf or error() call aborts the whole
 * mapping.
 */
private fun buildAccountDetails(j: AccountSummaryResponseBody): LOCAccount = LOCAccount(
    AccountId(j.accountInfo.accountId!!),
    AccountIdType(j.accountInfo.accountIdType!!),
    j.accountInfo.accountLast4,
    PaymentAccountType.CREDITCARD,
    j.billing.autopayEnrollment,
    Amount(j.credit.availableCredit),
    j.accountInfo.multiplePresentationInstruments,
    j.accountInfo.cardActivationRequired ?: false,
    LOCAccount.CardArt(j.card.cardArtURL),
    j.product.clientId,
    j.conditions.parseCategories(),
    Amount(j.credit.creditLimit),
    j.isCreditLineIncreaseEligible(),
    Amount(j.credit.currentBalance),
    j.billing.isElectronicStatement(),
    try {
        // valueOf needs the exact constant name. On failure, the original exception is replaced by
        // an IllegalStateException carrying the raw enrollment text.
        DeliveryType.valueOf(j.billing.statementEnrollment)
    } catch (e: Exception) {
        error("Invalid statement enrollment type: ${j.billing.statementEnrollment}")
    },
    j.installment?.toContactInfo(),
    j.servicing.allowable,
    j.product.lineOfBusiness,
    j.calculateDueDate(),
    sortAlerts(j.conditions.buildAccountAlerts(), j.billing.buildCollectionsAlert()),
    j.card.toCardProduct(),
    j.accountInfo.nickName,
    j.billing.buildStatementInfo(),
    LOCAccount.PrimaryHolder(Name(j.profile.firstName)),
    j.product.displayName,
    LOCAccount.ProductType.valueOf(j.product.type),
    j.product.portfolio,
    LOCAccount.UpgradeStatus.fromValue(j.accountInfo.upgradeStatus),
    j.billing.lastPaymentAmount,
    j.billing.lastPaymentDate,
    j.billing.waivedInterest?.toLimitDetails(),
    j.billing.fixedPaymentAmount,
    j.enrollments.parseFlags(),
    j.billing.introRateLoan?.toAmountDetails(),
)

/**
 * Copies the installment fields positionally, so their order here must match
 * LOCAccount.Installment's constructor parameters.
 */
fun AccountSummaryResponseBody.Installment.toContactInfo(): LOCAccount.Installment =
    LOCAccount.Installment(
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

/**
 * Positional copy of the promo fields; the order must match LOCAccount.IntroRateLoan's
 * constructor.
 */
fun AccountSummaryResponseBody.Billing.IntroRateLoan.toAmountDetails(): LOCAccount.IntroRateLoan =
    LOCAccount.IntroRateLoan(
        this.promoStatus,
        this.promoMonthlyPaymentAmount,
        this.promoLoanTerm,
        this.promoInterestRate,
        this.promoExpiryDate,
        this.promoLastPaymentDueDate,
    )

/**
 * Positional copy; the order must match LOCAccount.WaivedInterest's constructor.
 */
fun AccountSummaryResponseBody.Billing.WaivedInterest.toLimitDetails(): LOCAccount.WaivedInterest =
    LOCAccount.WaivedInterest(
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
    // An account without the DELINQUENT condition gets a date one year ahead. For a delinquent
    // account: 190 days gives now plus 5 days, 205 gives today, and 206 or a negative count gives
    // null. The default clock is New York time, and the date is taken in that zone. Passing now
    // lets callers fix the clock.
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

fun List<String>.buildAccountAlerts(): List<LOCAccount.Message> {
    val alerts = ArrayList<LOCAccount.Message>()
    for (condition in this) {
        // Only these condition strings produce an alert, and every other string is ignored. Each
        // occurrence adds a message, so when both CLOSED and CLOSED_WITH_BALANCE are present, two
        // identical closed alerts are emitted.
        when (condition) {
            "AUTH_PROHIBITED" -> LOCAccount.Message(
                "There is an issue with your account. Please call the phone number on the back of your account card.",
                LOCAccount.Message.DisplayType.PRIMARY,
                4,
                "Your attention is required.",
                LOCAccount.Message.MessageType.ALERT
            )
            "CLOSED", "CLOSED_WITH_BALANCE" -> LOCAccount.Message(
                displayType = LOCAccount.Message.DisplayType.PRIMARY,
                priority = 6,
                title = "This account is closed",
                type = LOCAccount.Message.MessageType.ALERT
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
fun AccountSummaryResponseBody.Card.toCardProduct(): LOCAccount.Network? {
    // Matching is exact, including the trademark and registered symbols. Any other spelling or
    // casing yields null.
    return when (cardType) {
        "Synchrony HOME™" -> LOCAccount.Network.SYNCHRONY_HOME
        "Synchrony Outdoors™" -> LOCAccount.Network.SYNCHRONY_OUTDOORS
        "Synchrony Car Care™" -> LOCAccount.Network.SYNCHRONY_CAR_CARE
        "ZalvoLin Network" -> LOCAccount.Network.ZALVOLIN
        "Visa®" -> LOCAccount.Network.VISA_CREDIT_CARD
        "Mastercard®" -> LOCAccount.Network.ZALVOLIN_DUAL_CARD
        else -> null
    }
}

fun AccountSummaryResponseBody.Billing.buildCollectionsAlert(): LOCAccount.Message? {
    // Past due takes precedence regardless of autopay and gives priority 5. Otherwise, a priority
    // 7 alert is built only when autopayEnrollment equals false.
    return if (pastDue) {
        LOCAccount.Message(
            "This is an attempt to collect a debt and any information obtained will be used for that purpose.",
            LOCAccount.Message.DisplayType.PRIMARY,
            5,
            "Payment is Past Due",
            LOCAccount.Message.MessageType.ALERT
        )
    } else {
        if (autopayEnrollment == false) {
            // The amount string is parsed with toFloat, which throws NumberFormatException for
            // non-numeric text. An ISO nextPaymentDate is rendered as an abbreviated month and day
            // in the default locale. An unparseable date is appended unchanged, and a null date
            // leaves just "Payment Due".
            if (totalMinimumPaymentDue.toFloat() > 0) {
                LOCAccount.Message(
                    displayType = LOCAccount.Message.DisplayType.SECONDARY,
                    priority = 7,
                    title = "Payment Due" + nextPaymentDate?.let {
                        " " + runCatching { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d")) }
                            .getOrDefault(it)
                    }.orEmpty(),
                    type = LOCAccount.Message.MessageType.ALERT
                )
            } else {
                LOCAccount.Message(
                    displayType = LOCAccount.Message.DisplayType.SECONDARY,
                    priority = 7,
                    title = "No Payment Due",
                    type = LOCAccount.Message.MessageType.ALERT
                )
            }
        } else {
            null
        }
    }
}

/**
 * The second amount is totalMinimumPaymentDue minus pastDueAmount computed in Float. For example,
 * "50.00" minus "20.00" gives "30.0", with one decimal place. nextPaymentDate is parsed strictly
 * here, so non-ISO text throws instead of falling back.
 */
private fun AccountSummaryResponseBody.Billing.buildStatementInfo(): PaymentInformation =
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

/**
 * Uses the same precedence as buildCollectionsAlert but ignores autopay. Here the date parse is
 * not wrapped, so a non-ISO nextPaymentDate throws.
 */
fun AccountSummaryResponseBody.Billing.buildPaymentDueText(): String = when {
    this.pastDue -> "Payment is Past Due"
    this.totalMinimumPaymentDue.toFloat() > 0 -> "Payment Due${this.nextPaymentDate?.let { " " + LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d")) }.orEmpty()}"
    else -> "No Payment Due"
}

fun AccountSummaryResponseBody.Billing.toPaymentStatus(): PaymentInformation.DelinquencyType =
    when {
        this.pastDue -> PaymentInformation.DelinquencyType.DELINQUENT
        // NONE needs the exact text "0.00"; "0" or "0.0" fall through to UPCOMING even though they
        // equal zero numerically.
        this.totalMinimumPaymentDue == "0.00" -> PaymentInformation.DelinquencyType.NONE
        else -> PaymentInformation.DelinquencyType.UPCOMING
    }
