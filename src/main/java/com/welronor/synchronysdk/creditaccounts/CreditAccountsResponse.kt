/*
 * Response handed to callers, holding account details converted from the raw payload; the list
 * defaults to empty.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class CreditAccountsResponse : BaseApigeeResponse() {
    var accounts: List<AccountDetails> = emptyList()
}
