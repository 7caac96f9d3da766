package com.welronor.synchronysdk.statements.insert;

/**
 * Outcome of fetching an insert PDF. Success carries the file and renderer pair, and failure
 * carries the error response.
 */
public interface FetchInsertsCallback {

    /** Returned when the statement pdf has been successfully fetched
     *
     * @param fetchInsertsPdfResponse : Information related to the returned pdf if successfully
     * fetchInserts
     */
    void onFetchInsertSuccess(FetchInsertsPdfResponse fetchInsertsPdfResponse);

    /** Returned when the attempt to fetchInserts a statement fails
     *
     * @param fetchInsertsPdfErrorResponse : Information related to any errors the customer
     * encounters while fetching a statements
     */
    void onFetchInsertFailure(FetchInsertsPdfErrorResponse fetchInsertsPdfErrorResponse);

}
