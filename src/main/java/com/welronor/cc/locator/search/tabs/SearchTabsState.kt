/*
 * Immutable tab screen state; the defaults select the Search tab with no back button, search
 * unseen, and the restart flag false.
 */
package com.welronor.cc.locator.search.tabs

import com.welronor.synchronysdk.architecture.State

data class SearchTabsState(
    val selectedVirtualTab: SearchTab = SearchTab.Search,
    val showBack: Boolean = false,
    val searchSeen: Boolean = false,
    val searchTabInitialized: Boolean = false,
    val restart: Boolean = false
) : State
