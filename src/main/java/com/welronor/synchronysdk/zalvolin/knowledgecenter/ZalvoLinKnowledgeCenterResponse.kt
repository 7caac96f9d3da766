/*
 * Gson model whose single field maps the top-level contentNode JSON object to a
 * KnowledgeCenterNode.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter

import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.zalvolin.knowledgecenter.objects.KnowledgeCenterNode

class ZalvoLinKnowledgeCenterResponse {
    @SerializedName("contentNode")
    var entireKnowledgeCenterMetadata: KnowledgeCenterNode? = null
}
