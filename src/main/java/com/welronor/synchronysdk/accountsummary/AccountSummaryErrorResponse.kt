/*
 * Error result for account summary calls, adding no fields beyond BaseApigeeErrorResponse.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

class AccountSummaryErrorResponse : BaseApigeeErrorResponse()
