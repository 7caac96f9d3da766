/*
 * Error response type for credit account lookups; it adds nothing to its base class.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

class CreditAccountsErrorResponse : BaseApigeeErrorResponse()
