/*
 * Starts the account summary request on the Apigee client and hands the reply to an
 * AccountSummaryResponseCallback.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient

class AccountSummaryService : Service() {


    fun getAccountSummary(
            callback: AccountSummaryCallback,
            accountId: String,
            accountIdType: String?,
            client: SynchronyApigeeClient,
            clientId: String
    ) {

        // transId comes from the Service base class, so the request and the callback's error
        // statuses carry the same id.
        client.getAccountSummary(transId, clientId, accountId, accountIdType).enqueue(AccountSummaryResponseCallback(callback, transId))

    }

}
