/*
 * Builds SummaryViewModel with a repository and a login service that fail on any call, which shows
 * the tooltip steps need neither. An observer registered before the first step records every value
 * of state. Then refreshStep and four advanceStep calls run, and the recorded list is compared
 * whole.
 */
package com.welronor.cc.summary

import com.welronor.cc.core.data.TransactionRepository
import com.welronor.newlogin.LoginService2
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tab host's tooltips walk Location, Payment, More once and then stay at None. */
@RunWith(RobolectricTestRunner::class)
class SummaryViewModelTest {

    /**
     * java.lang.reflect.Proxy only implements interfaces, so T must be one; any method called on
     * the proxy throws an AssertionError naming that method.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("not expected: ${method.name}")
        } as T

    @Test
    fun tooltipsStepThroughTheTabsOnce() {
        val viewModel = SummaryViewModel(unused<TransactionRepository>(), unused<LoginService2>())
        val shown = mutableListOf<SummaryEffect>()
        // Six values for five calls: the first, Idle, is the value delivered when the observer
        // subscribes.
        viewModel.state.observeForever { shown.add(it) }

        viewModel.refreshStep()
        // Refresh gives Location; the four advances give Payment, More, None, and None again, so
        // None is where the walk stays.
        repeat(4) { viewModel.advanceStep() }

        assertEquals(
            listOf(
                SummaryEffect.Idle,
                SummaryEffect.ShowToolTip(NavigationTab.Location),
                SummaryEffect.ShowToolTip(NavigationTab.Payment),
                SummaryEffect.ShowToolTip(NavigationTab.More),
                SummaryEffect.ShowToolTip(NavigationTab.None),
                SummaryEffect.ShowToolTip(NavigationTab.None),
            ),
            shown,
        )
    }
}
