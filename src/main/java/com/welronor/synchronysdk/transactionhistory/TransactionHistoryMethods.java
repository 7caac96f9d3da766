package com.welronor.synchronysdk.transactionhistory;

/**
 * The overload without a callback delivers results through EventBus. The service falls back to
 * EventBus the same way when callback is null.
 */
public interface TransactionHistoryMethods {

    /**
     * Get the transaction history for the specified account, calls EventBus to communicate results
     *
     * @param username The username
     * @param alias    The account alias
     * @param cycle    Billing cycle
     */
    void getTransactionHistory(String username, String alias, String cycle);

    /**
     * Get the transaction history for the specified account.
     *
     * @param username The username
     * @param alias    The account alias
     * @param cycle    Billing cycle
     * @param callback Callback to a host application implementing onLough or EventBus
     */
    void getTransactionHistory(TransactionHistoryCallback callback, String username, String alias, String cycle);
}
