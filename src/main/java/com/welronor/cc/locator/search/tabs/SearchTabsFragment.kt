/*
 * Hosts the search tabs: the view model comes from appComponent, the view from
 * SearchTabsComponent, and commands emitted by the reducer are carried out in execute. On resume
 * it reselects the tab position stored in session. A configuration change dispatches Restart. A
 * deep link for the online providers section in the arguments switches to OnlineLocations and is
 * then removed from the bundle.
 */
package com.welronor.cc.locator.search.tabs

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.architecture.BaseFragment
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

class SearchTabsFragment: BaseFragment() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(flow: Int = 0): SearchTabsFragment = SearchTabsFragment().apply {
            setFlow(flow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onResume reads session.
        appComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()

        // Each resume dispatches TabClicked for the saved position, which through the reducer
        // saves that same position again.
        dispatch(SearchTabEvent.TabClicked(SearchTab.fromPosition(session.searchTabPosition())))
    }

    override fun onCreateViewModel(): MVVMViewModel<*> =
        appComponent.provideLocatorViewModel()

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent =
        SearchTabsComponent(
            inflater,
            container,
            childFragmentManager,
            ::dispatch,
        )

    private fun handleDeepLink() {
        // Without an arguments bundle, there is no deep link to check.
        val safeArgs = arguments ?: return
        when (safeArgs.getString("DEEP_LINK_SECTION")) {
            "zalvolin-online-providers" -> {
                // Both keys are removed before dispatching, so a later CheckDeepLink on the same
                // bundle does not switch tabs again.
                safeArgs.remove("DEEP_LINK_SECTION")
                safeArgs.remove("DEEP_LINK_URL")
                dispatch(SearchTabEvent.TabClicked(SearchTab.OnlineLocations))
            }
            else -> {}
        }
    }

    /**
     * Commands other than these three are ignored, with no fallback to the base class.
     */
    override fun execute(command: Command) {
        when (command) {
            is SearchTabCommand.MarkSearchSeen -> datastore.setSearchSeen(true)
            is SearchTabCommand.CheckDeepLink -> handleDeepLink()
            is SearchTabCommand.CurrentTabSelected -> {
                session.saveSearchTabPosition(command.tab.position)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The reducer flips the restart flag on Restart, so each configuration change yields a
        // state different from the last.
        dispatch(SearchTabEvent.Restart)
    }
}
