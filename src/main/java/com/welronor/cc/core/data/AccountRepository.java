package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.g_2;

/**
 * setAlerts alone takes a boolean; every other method takes Strings and returns g_2.
 */
public interface AccountRepository {
    g_2 fetchSummary(String id, String accountState);
    g_2 updateAccount(String id, String cid, String avs, String shared);
    g_2 fetchLimits(String id, String ccId);
    g_2 setAlerts(String uuid, String nodeId, boolean follows);
}
