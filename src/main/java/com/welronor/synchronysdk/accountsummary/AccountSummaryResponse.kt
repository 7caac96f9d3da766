/*
 * Caller-facing account summary result, holding the AccountDetails built by
 * AccountSummaryRawResponse.convert.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class AccountSummaryResponse: BaseApigeeResponse() {
    var account: AccountDetails? = null
}
