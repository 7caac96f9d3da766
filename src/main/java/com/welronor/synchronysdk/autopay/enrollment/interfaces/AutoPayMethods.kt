/*
 * Contract for starting an autopay enrollment. Its parameters match
 * AutoPayEnrollmentService.autoPayEnrollment except for the Syf instance, and the outcome arrives
 * through the callback.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.welronor.synchronysdk.models.common.FetchBankAccountDetail

interface AutoPayMethods {
    fun updateAutoPayEnrollment(callback: AutoPayEnrollmentCallback,
                                accountAlias: String, accountAliasIdType: String,
                                paymentOption: String, paymentAmount: String,
                                bankAccountDetail: FetchBankAccountDetail)
}
