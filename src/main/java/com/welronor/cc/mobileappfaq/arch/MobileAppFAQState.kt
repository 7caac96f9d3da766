/*
 * Holds one snapshot of the FAQ screen's state: the expand mode and open rows, the headers, the
 * post-login items and footers, and separate pre-login items and footers, all empty by default.
 */
package com.welronor.cc.mobileappfaq.arch

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.owcs.OWCSPageContent
import faq.model.FaqItem

data class MobileAppFAQState constructor(
    val singleExpand: Boolean = true,
    val expandedPositions: List<Int> = listOf(),
    val postLogin: Boolean? = null,
    val faqTitle: ArrayList<String>? = ArrayList(),
    val faqSubtitle: ArrayList<String>? = ArrayList(),
    val faqItems: ArrayList<FaqItem>? = ArrayList(),
    val faqFooterItems: MutableList<OWCSPageContent>? = mutableListOf(),
    var navigatingFromPMP: Boolean? = false,
    val preLoginFAQItems: List<FaqItem> = listOf(),
    val preLoginFooterItems: MutableList<OWCSPageContent>? = mutableListOf(),
) : State
