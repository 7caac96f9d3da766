/*
 * Statement and delivery calls for one account. Each is keyed by account id and id type and
 * answers with a Flow<AccountState> stream rather than a direct result.
 */
package com.welronor.cc.core.data.datasources;

import com.welronor.onering.statements.StatementDelivery;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * updateDeliveryMethod is the only method here with a non-String argument, a StatementDelivery.
 */
public interface RemoteDataSource2 {
    Flow<AccountState> getStatements(String accountId, String accountIdType);
    Flow<AccountState> downloadStatement(String accountId, String accountIdType, String date, String fileName);
    Flow<AccountState> fetchAccountDetails(String accountId, String accountIdType);
    Flow<AccountState> updateDeliveryMethod(String accountId, String accountIdType, StatementDelivery deliveryMethod);
}
