package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * setAlerts alone takes a boolean; every other method takes Strings and returns Flow<AccountState>.
 */
public interface AccountRepository {
    Flow<AccountState> fetchSummary(String id, String accountState);
    Flow<AccountState> updateAccount(String id, String cid, String avs, String shared);
    Flow<AccountState> fetchLimits(String id, String ccId);
    Flow<AccountState> setAlerts(String uuid, String nodeId, boolean follows);
}
