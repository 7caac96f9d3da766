package com.welronor.synchronysdk.patientdetails.response

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Extends the base response to provide GSON parsing
 *
 */
class PatientDetailsErrorResponse(status: Status) : BaseSyfResponse(status)
