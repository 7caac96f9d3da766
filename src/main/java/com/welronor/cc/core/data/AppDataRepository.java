package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.g_2;

/**
 * Every call returns a g_2 value rather than suspending. None of these methods takes a
 * Continuation.
 */
public interface AppDataRepository {
    g_2 fetchAccount(String accountId, String oid);
    g_2 fetchStatement(String accountId, String statementId);
    g_2 fetchOffers(String accountId, String offerType);
    g_2 submitApplication(String firstName, String lastName, String ssn, String deviceReference);
    g_2 fetchConfiguration();
}
