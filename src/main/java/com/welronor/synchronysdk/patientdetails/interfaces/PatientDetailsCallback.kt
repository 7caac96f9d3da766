package com.welronor.synchronysdk.patientdetails.interfaces

import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

/**
 * PatientDetailsService passes a non-null body to success, since it checks responseCode first.
 * Each failure it reports carries a Status.
 */
interface PatientDetailsCallback {

    /**
     * Callback response sent back to client in case of success.
     * @param patientDetailsResponse PatientDetailsResponse model class details are
     * mentioned in [PatientDetailsResponse] class.
     */
    fun onPatientDetailsSuccess(patientDetailsResponse: PatientDetailsResponse?)

    /**
     * Callback response sent back to client in case of failure
     * @param patientDetailsErrorResponse PatientDetailsErrorResponse model class details are
     * mentioned in [PatientDetailsErrorResponse] class.
     */
    fun onPatientDetailsFailure(patientDetailsErrorResponse: PatientDetailsErrorResponse?)
}
