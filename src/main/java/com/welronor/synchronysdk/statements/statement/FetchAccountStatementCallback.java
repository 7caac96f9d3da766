package com.welronor.synchronysdk.statements.statement;

/**
 * Success receives the downloaded file and renderer. Failure receives the error response for a
 * network, server or PDF problem.
 */
public interface FetchAccountStatementCallback {

    /** Returned when the statement pdf has been successfully fetched
     *
     * @param fetchAccountStatementResponse : Information related to the returned pdf if successfully
     * fetchAccountStatement
     */
    void onFetchAccountStatementResponse(FetchAccountStatementResponse fetchAccountStatementResponse);

    /** Returned when the attempt to fetchAccountStatements a statement fails
     *
     * @param fetchAccountStatementErrorResponse : Information related to any errors the customer
     * encounters while fetching a statements
     */
    void onFetchAccountStatementFailure(FetchAccountStatementErrorResponse fetchAccountStatementErrorResponse);
}
