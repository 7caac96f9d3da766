/*
 * Result of a failed SAML token request, whose whole content is a status passed to the base
 * response.
 */
package com.welronor.synchronysdk.samltoken.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class SAMLTokenErrorResponse(status: Status) : BaseSyfResponse(status)
