/*
 * Holds content type names as mutable strings in the companion of a runtime-retained annotation
 * class.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter.constants

@Retention(AnnotationRetention.RUNTIME)
annotation class KnowledgeCenterContentType {
  companion object {
    /**
     * Constant names differ from their values, as HEADER holds CONTENT_HEADER, so compare against
     * the value.
     */
    var HEADER = "CONTENT_HEADER"
    var BODY = "CONTENT_BODY"
    var VIDEO = "VIDEO_LINK"
    var DEEPLINK = "CONTENT_DEEPLINK"

    var EXTERNAL_WEBLINK = "EXTERNAL_WEBLINK"

    var INTERNAL_WEBLINK = "INTERNAL_WEBLINK"
    var METADATA_DEEPLINK = "METADATA_DEEPLINK"
    var METADATA_EXTERNAL_WEBLINK = "METADATA_EXTERNAL_WEBLINK"

    var METADATA_INTERNAL_WEBLINK = "METADATA_INTERNAL_WEBLINK"
    var FOOTER = "CONTENT_FOOTER"
    var FAQ_QUESTION = "FAQ_QUESTION"
  }
}
