/*
 * Holds one serializable FAQ deep link with its href, element title and type, and an optional
 * header.
 */
package faq.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin package, identifies this type when serialized.
 */
@Serializable
@SerialName("com.welronor.cc.mobileappfaq.model.MobileAppFAQDeepLink")
data class FaqDeepLink constructor(
    val href: String,
    val elementTitle : String,
    val elementType : String,
    var webViewHeader: String? = null
)
