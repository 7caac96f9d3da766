package com.welronor.cc.core.data.datasources;

import kotlinx.coroutines.flow.g_2;

/**
 * Every method returns g_2; fetchConfiguration is the only one that takes no arguments.
 */
public interface AccountRemoteDataSource {
    g_2 fetchAccount(String uuid, String id);
    g_2 fetchStatement(String uuid, String id);
    g_2 fetchOffers(String offerType, String cid);
    g_2 fetchConfiguration();
    g_2 submitApplication(String sid, String userId, String response);
}
