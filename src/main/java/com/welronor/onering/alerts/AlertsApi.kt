/*
 * Fetches an account's alert preferences as Alert objects, turning API failures into an
 * ApiErrorException built from an AlertErrorCode. The GET carries a new request id and the account
 * id and id type as parameters, and the decoded body is mapped through toAlerts.
 */
package com.welronor.onering.alerts

import app.account.Alert
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal object AlertsApi {

    /**
     * ignoreUnknownKeys lets the error body hold fields beyond businessErrors without failing the
     * decode.
     */
    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }

    suspend fun getAlerts(client: AbstractCreditClient, request: GetAlerts) : List<Alert> {
        try {
            val credit = client.client
            val response = credit.get("/v1/experience/alert-preferences") {
                setRequestId(RequestIds.generateRandomId())
                setAccountIdParameter(request.accountId)
                setAccountIdTypeParameter(request.accountIdType)
            }

            return response.body<AlertsResponseBody>()
                .toAlerts()
        } catch (e: ApiErrorException) {
            val body = e.errorText
            if (body != null) {
                // Only the first business error is used. A body that is not valid JSON falls
                // through to GENERIC_ERROR.
                val error = (try {
                    json.decodeFromString<GetAlertsUnprocessableResponseBody>(body)
                } catch (se: IllegalArgumentException) {
                    null
                })
                    ?.businessErrors
                    ?.firstOrNull()
                    ?.code
                if (error != null) {
                    // For example, "account.ineligible" becomes ApiErrorException("This card
                    // number is not eligible to register", "ACCOUNT_INELIGIBLE"), and an
                    // unrecognised code maps to GENERIC_ERROR.
                    val code = AlertErrorCode.fromCode(error)
                    throw ApiErrorException(code.msg, code.name)
                }
            }
            // Reached when there is no error text or no usable code, including a business error
            // whose code is null.
            val code = AlertErrorCode.GENERIC_ERROR
            throw ApiErrorException(code.msg, code.name)
        }
    }
}
