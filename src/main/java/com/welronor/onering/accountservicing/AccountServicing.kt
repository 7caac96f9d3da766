/*
 * Fetches one page of a credit account's activity and the account's payment methods through the
 * shared HTTP client, then maps the activity into a TransactionsResponse. Both requests carry one
 * generated request id and the same account id parameters. A failure fetching activity propagates
 * to the caller. A failure fetching payment methods is logged and treated as no methods. Before
 * mapping, each activity's payment account name is replaced by its matching method's nickname or
 * name, so that mutation must precede toSummary.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.simpleClassName
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.AccountLogger

public object AccountServicing {

    public suspend fun fetchAccountActivity(
        client: AbstractCreditClient,
        logger: AccountLogger?,
        request: GetCreditAccountTransactions,
    ): TransactionsResponse = coroutineScope {
        // A single id per call is set on both requests so they can be correlated.
        val requestId = RequestIds.generateRandomId()

        val accountActivity = withContext(Dispatchers.IO) {
            val httpClient = client.client
            val response = httpClient.get {
                url("v1/credit/accounts/activity")
                setRequestId(requestId)
                setAccountIdParameter(request.accountId)
                setAccountIdTypeParameter(request.accountIdType)
                // The cursor is always sent, while statementDate is appended only when non-null.
                url.parameters.append("cursor", request.cursor)
                url.parameters.append("transactionCycleType", request.transactionCycleType.name)
                request.statementDate?.let { url.parameters.append("statementDate", it) }
            }
            response.body<AccountActivityResponseBody>()
        }

        // Payment methods only refine the displayed names; a failure here is logged and ignored.
        val methods: PaymentMethodsResponseBody? = try {
            withContext(Dispatchers.IO) {
                val httpClient = client.client
                val methods = httpClient.get {
                    url("v1/credit/billing/payments/methods")
                    setRequestId(requestId)
                    setAccountIdParameter(request.accountId)
                    setAccountIdTypeParameter(request.accountIdType)
                }
                methods.body<PaymentMethodsResponseBody?>()
            }
        } catch (exception: Exception) {
            // With a null logger the failure is swallowed silently and the names stay as the
            // activity response gave them.
            logger?.log(this.simpleClassName(), e = exception)
            null
        }

        // paymentInfo is changed in place here because toPaymentInfo later reads paymentInfo.name
        // during toSummary.
        accountActivity.activity.forEach { activity ->
            val match = activity.findMatchingMethod(methods)
            if (match != null) {
                activity.applyPaymentMatch(match)
            }
        }

        accountActivity.toSummary()
    }

    private fun AccountActivityResponseBody.Activity.applyPaymentMatch(
        method: PaymentMethodsResponseBody.PaymentMethod,
    ) {
        // The nickname is preferred over the name; activities without paymentInfo are left
        // unchanged.
        this.paymentInfo?.name = method.nickname ?: method.name
    }

    /**
     * Matching is by payment account id; a null methods body, no matching id, or several methods
     * sharing the id all give no match.
     */
    private fun AccountActivityResponseBody.Activity.findMatchingMethod(methods: PaymentMethodsResponseBody?): PaymentMethodsResponseBody.PaymentMethod? =
        methods
            ?.paymentMethods
            ?.singleOrNull { method -> method.id == this.paymentInfo?.id }
}
