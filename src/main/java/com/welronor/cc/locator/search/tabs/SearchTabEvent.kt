/*
 * Events fed to SearchTabsReducer: a tab tap, tab setup finishing, and a restart after a
 * configuration change.
 */
package com.welronor.cc.locator.search.tabs

import com.welronor.synchronysdk.architecture.Event

sealed class SearchTabEvent : Event {
    data class TabClicked(val virtualTab: SearchTab) : SearchTabEvent()
    object TabsInitialized : SearchTabEvent()
    object Restart : SearchTabEvent()
}
