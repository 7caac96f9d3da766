/*
 * Side-effect commands the tab reducer returns for SearchTabsFragment.execute to run: saving the
 * selected tab, marking search seen, and checking for a deep link.
 */
package com.welronor.cc.locator.search.tabs

import com.welronor.synchronysdk.architecture.Command

sealed class SearchTabCommand : Command {
    data class CurrentTabSelected(val tab: SearchTab) : SearchTabCommand()
    object MarkSearchSeen : SearchTabCommand()
    object CheckDeepLink : SearchTabCommand()
}
