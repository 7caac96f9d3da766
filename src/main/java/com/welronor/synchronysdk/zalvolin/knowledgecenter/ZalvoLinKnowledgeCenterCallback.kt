/*
 * Receives the knowledge center result: the parsed response on success, no detail on failure.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter

interface ZalvoLinKnowledgeCenterCallback {
    fun onKnowledgeCenterSuccess(response: ZalvoLinKnowledgeCenterResponse)
    fun onKnowledgeCenterFailure()
}
