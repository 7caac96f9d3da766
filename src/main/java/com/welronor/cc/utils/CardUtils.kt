package com.welronor.cc.utils

import account.BankAccount
import android.content.Context
import com.welronor.cc.R
import com.welronor.cc.persistence.Datastore
import com.welronor.synchronysdk.accountsummary.models.Condition

/**
 * Card-dependent texts (the customer service number and message differ for a dual card and a
 * store card, as the last signed-in category tells) and the account's status codes.
 */
object CardUtils {

    private const val DUAL_CARD = "Dual Card"

    /** The customer service number for the card category the datastore last saw. */
    @JvmStatic
    fun getCustomerServiceLabel(context: Context, datastore: Datastore): String =
        context.getString(
            if (datastore.lastCategory == DUAL_CARD) R.string.dc_customer_service_number
            else R.string.future_text_customer_service_number
        )

    /** The message asking the user to call [label], worded for the card category. */
    @JvmStatic
    fun getCustomerServiceMessage(context: Context, datastore: Datastore, label: String): String =
        context.getString(
            if (datastore.lastCategory == DUAL_CARD) R.string.error_dialog_message_id
            else R.string.error_dialog_message_locator,
            label
        )

    /** Opens the dialer on the customer service number. */
    @JvmStatic
    fun callCustomerService(context: Context, datastore: Datastore) {
        AppUtils.dialPhone(context, getCustomerServiceLabel(context, datastore))
    }

    /** "Nickname (or bank) ending in 1234". */
    @JvmStatic
    fun formatAccountDescription(account: BankAccount, context: Context): String =
        context.getString(
            R.string.bank_account_description,
            account.nickname ?: account.bankName,
            account.accountNumberDisplay.takeLast(4)
        )

    /**
     * The (internal, external) status codes for the account's conditions: internal D delinquent,
     * O over limit, X both; external A authorisation prohibited, C closed, Z charged off; blank
     * when none applies.
     */
    @JvmStatic
    fun buildStatusCodes(conditions: List<Any?>): Pair<String, String> {
        val values = conditionValues(conditions)
        val delinquent = Condition.DELINQUENT.value in values
        val overLimit = Condition.OVER_LIMIT.value in values
        val internal = when {
            delinquent && overLimit -> "X"
            delinquent -> "D"
            overLimit -> "O"
            else -> ""
        }
        val external = when {
            Condition.CHARGED_OFF.value in values -> "Z"
            Condition.CLOSED.value in values || Condition.CLOSED_WITH_BALANCE.value in values -> "C"
            Condition.AUTH_PROHIBITED.value in values -> "A"
            else -> ""
        }
        return Pair(internal, external)
    }

    @JvmStatic
    fun isShellAccount(conditions: List<Any?>): Boolean =
        Condition.SHELL.value in conditionValues(conditions)

    private fun conditionValues(conditions: List<Any?>): List<String> =
        conditions.mapNotNull { (it as? Condition)?.value ?: it?.toString() }
}

/** For callers that use it without the object's name. */
fun callCustomerService(context: Context, datastore: Datastore) = CardUtils.callCustomerService(context, datastore)

fun getCustomerServiceLabel(context: Context, datastore: Datastore) = CardUtils.getCustomerServiceLabel(context, datastore)
