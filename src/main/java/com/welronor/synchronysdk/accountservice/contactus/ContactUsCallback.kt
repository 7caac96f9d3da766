/*
 * Receives the contact-us result: the parsed response, possibly null, or an error response.
 */
package com.welronor.synchronysdk.accountservice.contactus

interface ContactUsCallback {
    fun onContactUsSuccess(contactUsResponse: ContactUsResponse?)

    fun onContactUsFailure(contactUsErrorResponse: ContactUsErrorResponse)
}
