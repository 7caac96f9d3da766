/*
 * Payment-account operations keyed by account id and id type. All arguments are Strings except
 * schedulepayment's ZonedDateTime date, and each method returns a Flow<AccountState>.
 */
package com.welronor.cc.core.data;

import java.time.ZonedDateTime;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

public interface TransactionRepository {
    Flow<AccountState> addPaymentAccount(String accountId, String accountIdType, String accountNumber, String accountType, String nickname, String routingTransitNumber);
    Flow<AccountState> cancelScheduledPayment(String accountId, String accountIdType, String accountType, String paymentId);
    Flow<AccountState> fetchBankAccounts(String accountId, String accountIdType);
    /**
     * The amount is passed as a String, not as a number.
     */
    Flow<AccountState> schedulepayment(String accountId, String accountIdType, String accountType, String amount, ZonedDateTime date, String paymentAccountId);
}
