/*
 * Wraps three content-service calls, each in a cold channelFlow that runs its request once per
 * collection and emits the outcome as AccountState. Each flow builds a request from the client's
 * app ID, a fixed key value ID and the shared source. It maps a successful Result to
 * OperationSuccess, converting help text and disclosures into app models, and a failed Result to
 * Error. The block then returns, so each flow completes after at most one emission.
 */
package com.welronor.cc.core.data

import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.owcs.DigitalCardHelpTextResponse
import com.welronor.onering.owcs.GetDynamicUrlData
import com.welronor.onering.owcs.GetOWCSDigitalCardHelpTextData
import com.welronor.onering.owcs.GetOWCSStatementDisclosureData
import com.welronor.onering.owcs.OwcsRequestService
import com.welronor.onering.owcs.OWCSStatementDisclosureResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.channelFlow
import app.zalvolin.account.HelpText
import app.zalvolin.account.StatementDisclosure
import state.AccountState

class OwcsRepository @Inject constructor(
    private val client: LoggingCreditClient
): FlowRepository {

    /**
     * Sent as contentOrigin in all three requests.
     */
    private val source = "zalvolin"

    /**
     * Copies only the popup title, body and button, in that order, into the app's HelpText.
     */
    private fun DigitalCardHelpText(helpText: DigitalCardHelpTextResponse.DigitalCardHelpText) =
        HelpText(helpText.popupTitle, helpText.popupBody, helpText.popupButton)

    /**
     * A missing section leaves its fields null instead of failing the mapping.
     */
    private fun OWCSStatementDisclosureResponse.toStatementDisclosure() = StatementDisclosure(
        enrollmentDisclosures?.paperEnrollmentDisclosure,
        enrollmentDisclosures?.eStatementsEnrollmentDisclosure,
        digitalStatementsContent?.noStatementsBody,
        digitalStatementsContent?.enrolleStatementsHeader,
        digitalStatementsContent?.enrolleStatementsBody
    )

    /**
     *  Fetches the app's dynamic URLs from the content service
     */
    override fun observeDynamicUrls() = channelFlow<AccountState> {
        val result = OwcsRequestService.fetchDynamicUrl (
            client,
            GetDynamicUrlData(
                syfSessionId = "",
                clientId = client.settings.appId,
                bmpSensorData = "",
                owcsKeyValueId = "1646326712859",
                contentOrigin = source
            )
        )

        // A Result is either a success or a failure, so only one of this branch and the
        // exceptionOrNull branch below emits.
        if (result.isSuccess) {
             val dynamicUrls = result.getOrThrow()
            trySend( AccountState.OperationSuccess( dynamicUrls ) )
        }

        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }

    override fun observeDigitalCardHelpText() = channelFlow<AccountState> {
        val result = OwcsRequestService.fetchDigitalCardHelpText(
            client = client,
            request = GetOWCSDigitalCardHelpTextData(
                syfSessionId = "",
                clientId = client.settings.appId,
                bmpSensorData = "",
                owcsKeyValueId = "1646331065756",
                contentOrigin = source
            )
        )

        // A successful response whose digitalCardHelpText is null emits nothing, so collectors see
        // the flow complete without any value.
        if (result.isSuccess) {
             (result.getOrThrow() as DigitalCardHelpTextResponse).digitalCardHelpText?.let {
                 trySend( AccountState.OperationSuccess( DigitalCardHelpText( it ) ) )
            }
        }

        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }

    override fun observeStatementDisclosure() = channelFlow<AccountState> {
        val result = OwcsRequestService.fetchStatementDisclosure(
            client = client,
            request = GetOWCSStatementDisclosureData(
                syfSessionId = "",
                clientId = client.settings.appId,
                bmpSensorData = "",
                owcsKeyValueId = "1646331144285",
                contentOrigin = source
            )
        )

        if (result.isSuccess) {
            // getOrThrow cannot throw inside this check, because isSuccess already holds.
            trySend( AccountState.OperationSuccess( result.getOrThrow().toStatementDisclosure() ) )
        }
        // The exception from the call reaches collectors as an Error value instead of being thrown
        // through the flow.
        result.exceptionOrNull()?.let {
            trySend( AccountState.Error(it))
        }
    }
}
