package com.welronor.onering.statements

import app.account.Account
import app.account.AccountId
import app.account.AccountIdType
import app.account.StatementPreference
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import t4.h_2
import x4.C_2

object EnrollmentClient {
    /**
     * Built lazily, on the first error body that needs decoding.
     */
    private val json: Json by lazy {
        Json {
            g(true)
        }
    }

    suspend fun enroll(
        client: AbstractCreditClient,
        account: Account,
    ): StatementPreference =
        try {
            val httpClient = client.client
            val request =
                t4.f_2().apply {
                    h_2.f(this, "v1/credit/accounts/statements/enrollment")

                    setRequestId(
                        correlationId = RequestIds.generateRandomId(),
                    )

                    // Validation runs inside the try, but anything it throws other than
                    // ApiErrorException is not caught here.
                    setAccountIdParameter(accountId = AccountId.validate(account.id))
                    setAccountIdTypeParameter(accountIdType = AccountIdType.validate(account.idType))
                    p(C_2.b.c())
                }

            val response = HttpStatement(request, httpClient).execute()
            val body = response.body<StatementsEnrollmentResponseBody>()
            StatementsResponseMapper.mapToDomain(body)
        } catch (exception: ApiErrors.ApiErrorException) {
            val responseBody = exception.body
            if (responseBody != null) {
                // A body that does not decode as UnprocessableResponseBody throws from here
                // instead.
                val rb = json.decodeFromString<UnprocessableResponseBody>(responseBody)
                // Only the first business error counts; an empty list or a null code falls through
                // to GENERIC_ERROR.
                rb.businessErrors.firstOrNull()?.code?.let {
                    val error = StatementsErrorCode.fromCode(it)
                    throw ApiErrors.ApiErrorException(error.msg, error.name)
                }
            }

            throw ApiErrors.ApiErrorException(
                StatementsErrorCode.GENERIC_ERROR.msg,
                StatementsErrorCode.GENERIC_ERROR.name,
            )
        }
}
