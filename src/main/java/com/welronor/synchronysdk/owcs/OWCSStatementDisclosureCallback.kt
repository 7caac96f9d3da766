/*
 * Receives the outcome of a statement disclosure request: a possibly null response on success, or
 * an error response.
 */
package com.welronor.synchronysdk.owcs

interface OWCSStatementDisclosureCallback {
    fun onOWCSStatementDisclosureSuccess(statementDisclosuresResponse: OWCSStatementDisclosureResponse?)
    fun onOWCSStatementDisclosureFailure(owcsErrorResponse: OWCSErrorResponse)
}
