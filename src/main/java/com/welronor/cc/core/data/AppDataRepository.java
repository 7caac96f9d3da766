package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * Every call returns a Flow<AccountState> value rather than suspending. None of these methods takes a
 * Continuation.
 */
public interface AppDataRepository {
    Flow<AccountState> fetchAccount(String accountId, String oid);
    Flow<AccountState> fetchStatement(String accountId, String statementId);
    Flow<AccountState> fetchOffers(String accountId, String offerType);
    Flow<AccountState> submitApplication(String firstName, String lastName, String ssn, String deviceReference);
    Flow<AccountState> fetchConfiguration();
}
