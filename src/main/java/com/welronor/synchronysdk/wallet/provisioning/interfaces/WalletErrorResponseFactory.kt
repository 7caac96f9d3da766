/*
 * Singleton that binds the generic ApigeeErrorResponseFactory to WalletErrorResponse through
 * classToken; WalletService uses it as its default error factory.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory
import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse

object WalletErrorResponseFactory : ApigeeErrorResponseFactory<WalletErrorResponse>() {
    override val classToken: Class<WalletErrorResponse> = WalletErrorResponse::class.java
}
