/*
 * Commands for the FAQ feature: fetch FAQ items for a mode, or open a titled partner link.
 */
package com.welronor.cc.mobileappfaq.arch

import com.welronor.synchronysdk.architecture.Command

internal sealed class FaqCommand : Command {
    data class FetchFAQItems(val faqMode: Int = 7) : FaqCommand()
    data class OpenPartnerLink(val href: String, val title: String) : FaqCommand()
}
