/*
 * Starts a bank list request; the result comes back through the given callback, not as a return
 * value.
 */
package com.welronor.synchronysdk.fetchbank;

public interface FetchBankMethods {
    @SuppressWarnings({"unused"})
    void fetchBankList(FetchBankCallback fetchBankCallback);
}
