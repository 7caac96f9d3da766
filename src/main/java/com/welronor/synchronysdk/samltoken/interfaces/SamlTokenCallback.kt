/*
 * Reports a SAML token request's outcome: success carries a nullable token response, failure a
 * non-null error response.
 */
package com.welronor.synchronysdk.samltoken.interfaces

import com.welronor.synchronysdk.samltoken.responses.SAMLTokenErrorResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse

interface SamlTokenCallback {
    fun onSamlTokenSuccess(samlTokenResponse: SAMLTokenResponse?)

    fun onSamlTokenFailure(samlTokenErrorResponse: SAMLTokenErrorResponse)
}
