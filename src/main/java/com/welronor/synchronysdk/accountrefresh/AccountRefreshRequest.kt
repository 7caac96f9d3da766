package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.requests.AccountRequest

/**
 * Service request object for account summary.
 */
internal class AccountRefreshRequest
/**
 * Returns an object to be passed to the service to use make network request to get account summary
 *
 * @param header - Header object
 * @param username - User's username
 * @param accountAlias - Account alias
 */
constructor(header: Header, username: String, accountAlias: String) :
    AccountRequest(header, username, accountAlias)
