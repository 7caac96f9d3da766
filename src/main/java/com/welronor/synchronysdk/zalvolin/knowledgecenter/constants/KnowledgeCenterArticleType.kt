/*
 * Holds article type names as mutable strings in the companion of a runtime-retained annotation
 * class.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter.constants

@Retention(AnnotationRetention.RUNTIME)
annotation class KnowledgeCenterArticleType {
  companion object {

    var NATIVE_CONTENT = "NATIVE_CONTENT"

    var MOBILE_APP_FAQ = "MOBILE_APP_FAQ"

    var FAQ = "FAQ"

    var WEBVIEW = "WEBVIEW"
  }
}
