package com.welronor.cc.core.data;

import java.time.ZonedDateTime;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * All inputs are Strings except the time in schedulepayment. That time is a ZonedDateTime, so its
 * zone travels with it, and the amount is passed as a String.
 */
public interface TransactionRepository {
    Flow<AccountState> fetchTransactions(String offerCode, String accountStatus, String accountPlanCode, String cid, String pageToken, String offerId);
    Flow<AccountState> fetchPayments(String accountNumber, String offerId, String securityCode, String cid);
    Flow<AccountState> fetchReceipt(String accountNumber, String cid);
    Flow<AccountState> schedulepayment(String amount, String currency, String accountNumber, String cid, ZonedDateTime whenever, String nobody);
}
