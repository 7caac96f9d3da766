/*
 * Delivers the result of PLCCDCService.plccOrDc: a nullable response on success, or an error
 * response.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

interface PLCCDCCallback {
    fun onPLCCDCSuccess(plccdcResponse: PLCCDCResponse?)
    fun onPLCCDCFailure(errorResponse: PLCCDCErrorResponse)
}
