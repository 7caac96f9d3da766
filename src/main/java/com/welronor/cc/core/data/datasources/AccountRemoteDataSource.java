package com.welronor.cc.core.data.datasources;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * Every method returns Flow<AccountState>; fetchConfiguration is the only one that takes no arguments.
 */
public interface AccountRemoteDataSource {
    Flow<AccountState> fetchAccount(String accountId, String accountIdType);
    Flow<AccountState> fetchStatement(String accountId, String accountIdType);
    Flow<AccountState> fetchCustomer(String accountId, String accountIdType);
    Flow<AccountState> fetchAccountSummary();
    Flow<AccountState> submitApplication(String accountNumber, String ssn, String dateOfBirth);
}
