/*
 * Entry point for refreshing one account, identified by its alias, with the result sent to the
 * callback.
 */
package com.welronor.synchronysdk.accountrefresh

interface AccountRefreshMethods {
    fun accountRefresh(callback: AccountRefreshCallBack, accountAlias: String)
}
