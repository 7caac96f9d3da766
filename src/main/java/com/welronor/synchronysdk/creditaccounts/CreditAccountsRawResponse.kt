/*
 * Gson model of the credit accounts payload. Its convert() builds the response handed to callers
 * by converting each account and copying the error status across.
 */
package com.welronor.synchronysdk.creditaccounts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.creditaccounts.models.Account
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class CreditAccountsRawResponse : BaseApigeeResponse(), Convertible<CreditAccountsResponse> {
    @SerializedName("accounts")
    @Expose
    var accounts: List<Account> = emptyList()

    override fun convert(): CreditAccountsResponse {
        return CreditAccountsResponse().apply {
            // Each account becomes one AccountDetails in the same order, and an empty list stays
            // empty.
            this.accounts = this@CreditAccountsRawResponse.accounts.map { it.convert() }
            this.errorStatus = this@CreditAccountsRawResponse.errorStatus
        }
    }
}
