/*
 * Contract for requesting knowledge center data, with the result delivered through the callback.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter

interface ZalvoLinKnowledgeCenterMethods {
    fun getKnowledgeCenter(callback: ZalvoLinKnowledgeCenterCallback)
}
