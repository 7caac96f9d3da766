/*
 * Receives the result of a bank list fetch: either a parsed reply or an error reply.
 */
package com.welronor.synchronysdk.fetchbank;

public interface FetchBankCallback {
    void onFetchBankResponse(FetchBankResponse response);
    void onFetchBankFailure(FetchBankErrorResponse errorResponse);
}
