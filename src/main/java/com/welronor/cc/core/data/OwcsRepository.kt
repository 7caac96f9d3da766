package com.welronor.cc.core.data

import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.owcs.AccountDetailsResponse
import com.welronor.onering.owcs.DigitalCardHelpTextResponse
import com.welronor.onering.owcs.GetDynamicUrlData
import com.welronor.onering.owcs.GetOWCSDigitalCardHelpTextData
import com.welronor.onering.owcs.GetOWCSStatementDisclosureData
import com.welronor.onering.owcs.OwcsRequestService
import com.welronor.onering.owcs.StatementDisclosureResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.channelFlow
import model.AccountDetails
import app.zalvolin.account.HelpText
import app.zalvolin.account.StatementDisclosure
import state.AccountState

class OwcsRepository @Inject constructor(
    private val client: LoggingCreditClient
): FlowRepository {

    /**
     * The same source value is sent with all three OWCS requests.
     */
    private val source = "zalvolin"

    /**
     * Fields are copied by position: title, message, linkText.
     */
    private fun DigitalCardHelpText(helpText: DigitalCardHelpTextResponse.HelpTextData) =
        HelpText(helpText.title, helpText.message, helpText.linkText)

    // The account id is passed twice, as the constructor expects
    private fun AccountDetailsResponse.toAccountDetails() = AccountDetails(
        status,
        data?.accountId,
        data?.accountId,
        data?.cardHolderName,
        data?.expirationDate,
        data?.lastPaymentDate,
        data?.creditLimit,
        data?.cashAdvanceLimit,
        data?.dueDate,
        data?.openDate,
        data?.nextStatementDate,
        data?.interestCharged,
        data?.minimumPaymentDue,
        data?.lastStatementBalance,
        data?.availableCredit,
        data?.currentBalance,
        data?.deferredInterestBalance,
        data?.lastPaymentAmount,
        data?.purchaseApr,
        data?.promotionalBalance,
        data?.pastDueAmount,
        data?.feesCharged,
        data?.pendingBalance,
        data?.rewardsBalance,
        data?.email,
        data?.autopayEnrolled,
        data?.cycleDate,
        data?.lastStatementDate,
        data?.apr,
        data?.creditLineIncreaseEligible,
        data?.paymentsAndCredits,
        data?.accountNumber,
        data?.accountStatus,
        data?.cashAvailable,
        data?.overLimitAmount,
        data?.address,
        data?.paperlessEnrolled,
        data?.phoneNumber,
        data?.statementBalance,
        data?.totalAmountDue
    )

    /**
     * A missing header or body leaves its fields null instead of failing the mapping.
     */
    private fun StatementDisclosureResponse.toStatementDisclosure() = StatementDisclosure(
        header?.title,
        header?.subtitle,
        body?.text,
        body?.linkLabel,
        body?.linkUrl
    )

    /**
     *  Makes a network call to OWCS account inquiry resource
     */
    override fun observeDynamicUrls() = channelFlow<AccountState> {
        val result = OwcsRequestService.instance.fetchAccountDetails (
            client,
            GetDynamicUrlData(
                functionName = "",
                appId = client.settings.appId,
                mockId = "",
                x9EncValue = "1646326712859",
                source = source
            )
        )

        // A Result is either success or failure, so exactly one of the two emissions below runs.
        // The flow then completes after that single value.
        if (result.isSuccess) {
             val accountDetails = result.getOrThrow().toAccountDetails()
            // The outcome of trySend is ignored. A value the channel refuses is dropped without an
            // error.
            trySend( AccountState.OperationSuccess( accountDetails ) )
        }

        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }

    override fun observeDigitalCardHelpText() = channelFlow<AccountState> {
        val result = OwcsRequestService.instance.fetchDigitalCardHelpText(
            client = client,
            requestData = GetOWCSDigitalCardHelpTextData(
                functionName = "",
                appId = client.settings.appId,
                mockId = "",
                x9EncValue = "1646331065756",
                source = source
            )
        )

        if (result.isSuccess) {
             // A successful response with no help text emits nothing, so collectors see the flow
             // complete without any state.
             result.getOrThrow().digitalCardHelpText?.let {
                 trySend( AccountState.OperationSuccess( DigitalCardHelpText( it ) ) )
            }
        }

        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }

    override fun observeStatementDisclosure() = channelFlow<AccountState> {
        val result = OwcsRequestService.instance.fetchStatementDisclosure(
            client = client,
            requestData = GetOWCSStatementDisclosureData(
                functionName = "",
                appId = client.settings.appId,
                mockId = "",
                x9EncValue = "1646331144285",
                source = source
            )
        )

        if (result.isSuccess) {
            // Emits an error-free disclosure even when every mapped field is null.
            trySend( AccountState.OperationSuccess( result.getOrThrow().toStatementDisclosure() ) )
        }
        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }
}
