/*
 * Specialises ApigeeErrorResponseFactory for OWCS by supplying OWCSErrorResponse as the class
 * token the factory works with.
 */
package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object OWCSErrorResponseFactory: ApigeeErrorResponseFactory<OWCSErrorResponse>() {
    override val classToken: Class<OWCSErrorResponse> = OWCSErrorResponse::class.java

}
