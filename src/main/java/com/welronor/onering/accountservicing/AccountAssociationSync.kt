/*
 * Sends a batch of account registration requests to the credit profiles sync endpoint as one JSON
 * array and returns the server's replies as AccountRegistrationResponse values. Each request is
 * copied field by field into the serializable body type, the call is executed, and each decoded
 * reply body is converted by AccountMapper2.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

public object AccountAssociationSync  {
    public suspend fun syncAccountAssociations(
        client: AbstractCreditClient,
        requests: List<AccountRegistrationRequest>,
    ): List<AccountRegistrationResponse> =
        client.client.preparePost("v1/credit/profiles/account-associations/sync") {
            contentType(ContentType.Application.Json)
            // A new id is generated on every call, so sending the same batch twice carries two
            // different ids.
            setRequestId(RequestIds.generateRandomId())

            // An empty list still makes the call and sends an empty JSON array.
            setBody(requests.map {
                AccountRegistrationRequestBody(
                    targetAccountId = it.targetAccountId,
                    eligibleForAutoRegistration = it.eligibleForAutoRegistration,
                    registered = it.registered,
                    registeredAccountId = it.registeredAccountId,
                    transferable = it.transferable,
                    lineOfBusiness = it.lineOfBusiness,
                )
            })
        }
            .execute()
            .body<List<AccountRegistrationResponseBody>>()
            .map { AccountMapper2.map(it) }
}
