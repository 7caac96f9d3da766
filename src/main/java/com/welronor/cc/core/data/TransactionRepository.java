package com.welronor.cc.core.data;

import java.time.ZonedDateTime;

import kotlinx.coroutines.flow.g_2;

/**
 * All inputs are Strings except the time in schedulepayment. That time is a ZonedDateTime, so its
 * zone travels with it, and the amount is passed as a String.
 */
public interface TransactionRepository {
    g_2 fetchTransactions(String offerCode, String accountStatus, String accountPlanCode, String cid, String pageToken, String offerId);
    g_2 fetchPayments(String accountNumber, String offerId, String securityCode, String cid);
    g_2 fetchReceipt(String accountNumber, String cid);
    g_2 schedulepayment(String amount, String currency, String accountNumber, String cid, ZonedDateTime whenever, String nobody);
}
