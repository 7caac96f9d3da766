package com.welronor.onering.statements

import app.account.Account
import app.account.StatementDto
import app.account.StatementPreference
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.runSuspendCatching

/**
 * Repository layer for statement operations.
 */
object StatementRepository {
    /**
     * Fetches a statement PDF from the server.
     *
     * @return Result<ByteArray> - success with the statement contents, failure with the error otherwise
     */
    suspend fun fetchStatementPdf(
        client: AbstractCreditClient,
        request: GetStatementByDate
    ): Result<ByteArray> =
        runSuspendCatching { StatementPdfClient.fetchStatementPdf(client, request) }

    /**
     * Fetch statement details for a specific account.
     */
    suspend fun fetchAccountStatements(
        client: AbstractCreditClient,
        account: Account
    ): Result<List<StatementDto>> =
        runSuspendCatching { AccountStatementsService.fetchStatements(client, account) }

    /**
     * Fetch statement enrollment details for an account.
     */
    suspend fun fetchEnrollment(
        client: AbstractCreditClient,
        account: Account
    ): Result<StatementPreference> =
        runSuspendCatching { EnrollmentClient.enroll(client, account) }

    /**
     * Sends the given statement delivery method update request.
     */
    suspend fun updateStatementDeliveryMethod(
        client: AbstractCreditClient,
        request: UpdateStatementDeliveryMethod
    ): Result<Unit> =
        runSuspendCatching { StatementEnrollmentApi.enrollInPaperless(client, request) }
}
