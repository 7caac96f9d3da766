/*
 * Gives wallet provisioning errors their own type, adding nothing to BaseApigeeErrorResponse.
 */
package com.welronor.synchronysdk.wallet.provisioning.response

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

class WalletErrorResponse: BaseApigeeErrorResponse() {
}
