/*
 * Empty subclass used wherever a failure has no parsed error body to report.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

class AutoPayEnrollmentErrorResponse : BaseApigeeErrorResponse()
