package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * setPaperlessEnrollment alone takes a boolean; every other method takes Strings and returns Flow<AccountState>.
 */
public interface AccountRepository {
    Flow<AccountState> getStatements(String accountId, String accountIdType);
    Flow<AccountState> downloadStatement(String accountId, String accountIdType, String date, String fileName);
    Flow<AccountState> canSwitchDelivery(String accountId, String accountIdType);
    Flow<AccountState> setPaperlessEnrollment(String accountId, String accountIdType, boolean enroll);
}
