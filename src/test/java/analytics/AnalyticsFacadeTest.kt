/*
 * Runs the analytics facade against a real Tealium instance under Robolectric. It initializes the
 * facade, sends two views and one click, then reads the last three dispatched events to check how
 * the facade maps its event data onto Tealium keys.
 */
package analytics

import app.analytics.AnalyticsConfig
import app.analytics.ClickEventData
import app.analytics.ViewEventData
import com.tealium.core.Tealium
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsFacadeTest {

    @Test
    fun viewsAndClicksReachTealium() = runBlocking {
        // With isProd false, the events are expected to carry "qa" as tealium_environment (checked
        // below).
        val config = AnalyticsConfig("account", "profile", isProd = false, clientName = "client")
        assertTrue(AnalyticsFacade.initialize(RuntimeEnvironment.getApplication(), config).isSuccess)

        val view = ViewEventData("summary", "plcc", "account", "summary", "home", "Summary", "none", true, "src=push")
        assertTrue(AnalyticsFacade.trackViewData(view).isSuccess)
        // Changing only pageName and appFirstLogin isolates how those two fields map. True gives
        // existing_user "n", and false gives "y".
        assertTrue(AnalyticsFacade.trackViewData(view.copy(pageName = "Rewards", appFirstLogin = false)).isSuccess)
        assertTrue(AnalyticsFacade.trackClickData(ClickEventData("pay", "payments", "Summary", "button", "Pay now")).isSuccess)

        // takeLast(3) assumes the three calls above are the last dispatches and that they arrive
        // in call order.
        val (first, second, click) = Tealium["tealium_instance"]!!.dispatched.takeLast(3)
        assertEquals("summary", first["tealium_event"])
        assertEquals("Summary", first["pagename"])
        assertEquals("n", first["existing_user"])
        assertEquals("y", second["existing_user"])
        assertEquals("mobile", first["device_type"])
        assertEquals("qa", first["tealium_environment"])
        // Both views share a session id, so the facade keeps one session across events.
        assertEquals(first["sessionid"], second["sessionid"])
        assertEquals("pay", click["tealium_event"])
        assertEquals("Pay now", click["title"])
        assertEquals("payments", click["pagefunction"])
    }
}
