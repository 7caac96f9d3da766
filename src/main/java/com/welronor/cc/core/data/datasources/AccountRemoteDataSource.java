package com.welronor.cc.core.data.datasources;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * Every method returns Flow<AccountState>; fetchConfiguration is the only one that takes no arguments.
 */
public interface AccountRemoteDataSource {
    Flow<AccountState> fetchAccount(String uuid, String id);
    Flow<AccountState> fetchStatement(String uuid, String id);
    Flow<AccountState> fetchOffers(String offerType, String cid);
    Flow<AccountState> fetchConfiguration();
    Flow<AccountState> submitApplication(String sid, String userId, String response);
}
