/*
 * Gives OWCS its own error type on top of BaseApigeeErrorResponse, without adding any fields.
 */
package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

class OWCSErrorResponse : BaseApigeeErrorResponse()
