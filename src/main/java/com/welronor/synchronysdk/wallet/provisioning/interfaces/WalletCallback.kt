/*
 * Receives wallet results: WalletService reports each completed request through one of these two
 * methods, and both arguments may be null.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse

interface WalletCallback {

    fun onWalletSuccess(response: WalletResponse?)
    fun onWalletFailure(errorResponse: WalletErrorResponse?)
}
