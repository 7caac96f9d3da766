package faq.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input missing deepLinks or expanded decodes to an empty list and false.
 */
@Serializable
@SerialName("com.welronor.cc.mobileappfaq.model.MobileAppFAQItem")
data class FaqItem constructor(
    /** Questions are allowed to be null. */
    val question: String?,

    /** Answers are allowed to be null. */
    val answer: String?,

    val elementTitle: String?,

    val elementType: String?,

    val deepLinks: List<FaqDeepLink> = emptyList(),

    val expanded: Boolean = false,
)
