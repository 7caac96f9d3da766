/*
 * Sends a GET for an account profile through the credit client's HTTP client. The request is
 * tagged with a random request id plus account id and type parameters. The body is decoded as
 * GetProfileResponseBody and mapped with CustomerRequestMapper.toCustomerRequest.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

internal object ProfileService {
    suspend fun fetchProfile(
        client: AbstractCreditClient,
        request: GetCustomerRequest,
    ) = client.client.get {
        url(PROFILE_PATH)
        // A new id is generated on each call, so repeated fetches carry different request ids.
        setRequestId(RequestIds.generateRandomId())
        setAccountIdParameter(request.accountId)
        setAccountIdTypeParameter(request.accountIdType)
    }.body<GetProfileResponseBody>().let(CustomerRequestMapper::toCustomerRequest)

    private const val PROFILE_PATH = "/v1/credit/accounts/profile"
}
