/*
 * Reports a successful OWCS page-list or page-content result, or a failure identified only by a
 * tracking id.
 */
package com.welronor.synchronysdk.owcs

interface OWCSCallback {
    fun onOWCSPagesSuccess(owcsPagesResponse: OWCSPagesResponse)

    fun onOWCSPageContentSuccess(owcsPageContentResponse: OWCSPageContentResponse)

    fun onOWCSFailure(trackingId: String)
}
