package com.welronor.cc.core.data.datasources;

import com.welronor.onering.statements.StatementDelivery;

import kotlinx.coroutines.flow.g_2;

/**
 * updateDelivery is the only method here with a non-String argument, a StatementDelivery.
 */
public interface RemoteDataSource2 {
    g_2 fetchStatements(String c, String accountState);
    g_2 schedulePayment(String instrument, String orderId, String cid, String something);
    g_2 fetchReceipt(String instrument, String cid);
    g_2 updateDelivery(String foo, String cardId, StatementDelivery bar);
}
