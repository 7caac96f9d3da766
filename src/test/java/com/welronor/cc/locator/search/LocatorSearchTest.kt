/*
 * Tests the provider locator opened before sign-in against a StandInServer started for each test,
 * whose URL the app gets through the app.server.url system property. search builds LocatorActivity
 * on first use, fills the search form and submits it; rows lays the results list out and returns
 * its provider rows; dialogShows checks the latest dialog. The tests cover a search by zip,
 * paging, favorites from the list and from the details (with their cap and the Favorites tab), and
 * empty-field and no-result handling. They also cover a server error, signing in from a provider's
 * pay button, the plus landing, and a provider's website and directions.
 */
package com.welronor.cc.locator.search

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.locator.details.locationDetails.LocationDetailsActivity
import com.welronor.cc.locator.plus.landing.LandingScreen
import com.welronor.cc.locator.search.form.SearchFormFragment
import com.welronor.cc.locator.search.providerlist.ProviderListMainPresenter
import com.welronor.cc.locator.search.providerlist.favorites.FavoritesFragment
import com.welronor.cc.locator.search.providerlist.online.OnlineProviderListFragment
import com.welronor.cc.locator.search.results.SearchResultsFragment
import com.welronor.cc.locator.search.tabs.SearchTab
import com.welronor.cc.locator.search.tabs.SearchTabsFragment
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.startup.LocatorActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.urbanairship.DeepLinkProxyActivity
import com.welronor.cc.webview.WebViewActivity
import com.welronor.newlogin.LoginFragment
import com.welronor.newlogin.LoginScreen
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The locator opened before sign-in searches the stand-in server from its form. */
@RunWith(RobolectricTestRunner::class)
class LocatorSearchTest {

    private lateinit var server: StandInServer
    private lateinit var activity: LocatorActivity
    /**
     * The datastore is read from the application on each access, so favorites saved by the screens
     * show here.
     */
    private val datastore get() = (RuntimeEnvironment.getApplication() as BaseApplication).datastore

    @Before
    fun startServer() {
        server = StandInServer.start()
        // System properties are shared by the whole JVM, so the property is set for each test here
        // and cleared in stopServer.
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * Returns null until the tabs fragment fills locatorFrame and its SearchFormFragment has a
     * view, which lets runUntil poll on it.
     */
    private fun form(): View? = (activity.supportFragmentManager.findFragmentById(R.id.locatorFrame) as? SearchTabsFragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<SearchFormFragment>()?.firstOrNull()?.view

    /** Opens the locator, fills the form (a name switches it to the search by name) and taps Search. */
    private fun search(address: String, name: String? = null): View {
        // Later searches in the same test reuse the activity and its form, as the empty-field and
        // server-error tests do.
        if (!::activity.isInitialized) {
            activity = Robolectric.buildActivity(LocatorActivity::class.java).setup().get()
            Launcher.runUntil { form() != null }
        }
        val form = form()!!
        if (name != null) {
            Launcher.tap(form.requireViewById<View>(R.id.choice_view).requireViewById(R.id.second_radio_button))
            form.requireViewById<View>(R.id.third_input).requireViewById<EditText>(R.id.edit_text).setText(name)
        }
        form.requireViewById<View>(R.id.second_input).requireViewById<EditText>(R.id.edit_text).setText(address)
        Launcher.tap(form.requireViewById(R.id.submit_button_4))
        // A condition that never holds makes this a fixed wait, so the search has time to run
        // before the caller checks the screen.
        Launcher.runUntil(500) { false }
        return form
    }

    /** The rows of the results list, laid out. */
    private fun rows(): List<View> {
        val results = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().firstOrNull()
        val list = results?.childFragmentManager?.fragments?.filterIsInstance<ProviderListMainPresenter>()?.firstOrNull()?.view
            ?: return emptyList()
        val recycler = list.requireViewById<RecyclerView>(R.id.listRecyclerView)
        // Exact measure and layout at 480 by 4000 make the RecyclerView create a child for each
        // row fitting that height; only those are returned, and views without name_text are
        // dropped.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 4000)
        return (0 until recycler.childCount).map(recycler::getChildAt).filter { it.findViewById<View>(R.id.name_text) != null }
    }

    private fun View.name() = requireViewById<TextView>(R.id.name_text).text.toString()

    private fun dialogShows(text: Int): Boolean =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Launcher.screenText(it.window!!.decorView).contains(activity.getString(text)) } == true

    @Test
    fun searchByZipListsTheProvidersWithinTheDistanceAndSavesAFavorite() {
        search("30301")
        Launcher.runUntil { rows().isNotEmpty() }

        assertEquals(listOf("Smile Dental Group"), rows().map { it.name() })
        // Tapping the row's favorite container saves the provider under its merchant ID.
        rows()[0].requireViewById<View>(R.id.favorite_container).performClick()
        Launcher.runUntil { datastore.favorites.isNotEmpty() }
        assertEquals(listOf("5348120000000002"), datastore.favorites.map { it.merchantID })

        // The row opens the provider's details (its buttons and Favorite labelled), whose Favorite
        // tap takes it off the saved favorites and puts it back.
        rows()[0].performClick()
        // Robolectric does not launch started activities, so the details activity is built from
        // the intent the row started.
        val details = Robolectric.buildActivity(LocationDetailsActivity::class.java, LoginScreen.startedActivity(LocationDetailsActivity::class.java)).setup().get()
        Launcher.runUntil(1000) { false }
        val screen = Launcher.screenText(details.window.decorView)
        assertTrue(screen.contains("#group_text_view \"Smile Dental Group\""))
        listOf(R.string.online_details_pick_assets_button, R.string.provider_dialog_card_header, R.string.online_details_pick_dm_button)
            .forEach { assertTrue(screen.contains(details.getString(it))) }
        assertEquals(details.getString(R.string.favorite), details.requireViewById<View>(R.id.gallery_container).contentDescription)
        val check = details.requireViewById<CheckBox>(R.id.agree_check_box)
        assertEquals(details.getString(R.string.favorite), check.text.toString())
        // The details' Favorite check box starts checked because the provider was saved from the
        // list.
        assertTrue(check.isChecked)
        Launcher.tap(check)
        Launcher.runUntil { datastore.favorites.isEmpty() }
        assertFalse(check.isChecked)
        assertTrue(datastore.favorites.isEmpty())
        Launcher.tap(check)
        Launcher.runUntil { datastore.favorites.isNotEmpty() }
        assertEquals(listOf("5348120000000002"), datastore.favorites.map { it.merchantID })
        assertTrue(check.isChecked)
    }

    @Test
    fun scrollingToTheEndOfAFullPageAppendsTheNextPage() {
        val smile = server.data.find("providers", "zip5", "30301")
        (1..11).forEach { n -> server.data.list("providers").add(smile.deepCopy().apply { addProperty("merchantId", "M$n"); addProperty("name", "Provider $n") }) }
        search("30301")
        Launcher.runUntil { rows().isNotEmpty() }
        val firstPage = rows().map { it.name() }
        // Only ten of the twelve come in the first load: the original and copies one to nine.
        assertEquals(listOf("Smile Dental Group") + (1..9).map { "Provider $it" }, firstPage)

        val list = rows()[0].parent as RecyclerView
        // Laying the list out only 400 high makes its content taller than the list, so the scroll
        // can reach the end; rows() lays it out again at full height.
        list.layout(0, 0, 480, 400)
        list.scrollBy(0, 10_000)
        Launcher.runUntil { rows().size > 10 }
        // The two remaining copies are appended after the first page, which keeps its order.
        assertEquals(firstPage + listOf("Provider 10", "Provider 11"), rows().map { it.name() })
    }

    @Test
    fun signingInFromAProvidersPayButtonOpensPayMyProvider() {
        search("30301")
        Launcher.runUntil { rows().isNotEmpty() }
        rows()[0].performClick()
        val details = Robolectric.buildActivity(LocationDetailsActivity::class.java, LoginScreen.startedActivity(LocationDetailsActivity::class.java)).setup().get()
        Launcher.runUntil(1000) { false }
        details.requireViewById<View>(R.id.pick_dm_button).performClick()
        // The primary button of the dialog that the pay button opened goes on toward sign-in.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.primary_button_2).performClick()

        // Each activity in the chain is built from the intent the previous one started: the
        // deep-link proxy, then StartUpActivity with its login fragment, then TabBarActivity after
        // signing in.
        Robolectric.buildActivity(DeepLinkProxyActivity::class.java, LoginScreen.startedActivity(DeepLinkProxyActivity::class.java)).setup()
        val start = Robolectric.buildActivity(StartUpActivity::class.java, LoginScreen.startedActivity(StartUpActivity::class.java)).setup().get()
        Launcher.runUntil { start.supportFragmentManager.fragments.any { it is LoginFragment } }
        LoginScreen.signIn("jsmith", "Passw0rd!", start)
        val home = Robolectric.buildActivity(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)).setup().get()
        assertEquals(R.id.navigation_payment, home.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // The -1 default would show the extra is missing; the payment activity must be started
        // with flow_type 6.
        assertEquals(6, LoginScreen.startedActivity(PMPActivity::class.java)!!.getIntExtra("flow_type", -1))
    }

    @Test
    fun thePlusLandingOpensThePlusLocationsWebsite() {
        // commit() writes the flag at once, before the login screen opens, so its find-location
        // button leads to the plus landing.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("locator_plus_landing", true).commit()
        LoginScreen.open().requireViewById<View>(R.id.login_find_location_button).performClick()
        activity = Robolectric.buildActivity(LocatorActivity::class.java, LoginScreen.startedActivity(LocatorActivity::class.java)).setup().get()
        val landing = activity.supportFragmentManager.findFragmentById(R.id.locatorFrame) as LandingScreen
        // The test waits until the landing's session holds an account summary before tapping.
        Launcher.runUntil { landing.session.accountSummary != null }

        activity.requireViewById<View>(R.id.locations_view).performClick()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, LoginScreen.startedActivity(WebViewActivity::class.java)).setup().get()
        // The web page must load exactly the website URL that the landing's dynamicUrlManager
        // gives.
        assertEquals(landing.dynamicUrlManager.websiteUrl(), shadowOf(page.requireViewById<WebView>(R.id.vp_webview)).lastLoadedUrl)
    }

    @Test
    fun anOnlineProvidersDetailsSaveItAsAFavorite() {
        activity = Robolectric.buildActivity(LocatorActivity::class.java).setup().get()
        Launcher.runUntil { form() != null }
        // The tabs rebuild the pages; the online list, reloaded, lists its provider once.
        listOf(SearchTab.Favorites, SearchTab.Search, SearchTab.Favorites, SearchTab.OnlineLocations).forEach {
            activity.requireViewById<TabLayout>(R.id.segment_tabs).getTabAt(it.position)!!.select()
            Launcher.runUntil(300) { false }
        }
        Launcher.runUntil { Launcher.screenText(activity.window.decorView).contains("Tele Vet Online") }
        val online = (activity.supportFragmentManager.findFragmentById(R.id.locatorFrame) as SearchTabsFragment).childFragmentManager.fragments.first { it is OnlineProviderListFragment }
        val list = online.requireView().requireViewById<RecyclerView>(R.id.listRecyclerView)
        assertEquals(listOf("Tele Vet Online"), (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name_text)?.text?.toString() })
        list.getChildAt(0).performClick()
        Launcher.runUntil(1000) { false }

        // The online provider's details open inside the locator activity itself, so the Favorite
        // control is found there rather than in a new activity.
        val favorite = activity.requireViewById<View>(R.id.gallery_container)
        assertEquals(activity.getString(R.string.favorite), favorite.contentDescription)
        Launcher.tap(favorite.requireViewById(R.id.agree_check_box))
        Launcher.runUntil { datastore.favorites.isNotEmpty() }
        assertEquals(listOf("Tele Vet Online"), datastore.favorites.map { it.name })
    }

    @Test
    fun searchWithoutAddressOrNameShowsTheFieldErrorAndSendsNothing() {
        val form = search("")
        // With no address, the form shows the address error.
        assertTrue(Launcher.screenText(form).contains(activity.getString(R.string.reputation_input_address_error_message)))

        search("", name = "")
        assertTrue(Launcher.screenText(form).contains(activity.getString(R.string.reputation_input_name_error_message)))
        // The name error is also put in the empty name field as its hint.
        assertEquals(activity.getString(R.string.reputation_input_name_error_message), form.requireViewById<View>(R.id.third_input).requireViewById<EditText>(R.id.edit_text).hint.toString())
        // No results fragment was added, so neither search left the form.
        assertTrue(activity.supportFragmentManager.fragments.none { it is SearchResultsFragment })
    }

    @Test
    fun noProvidersPointsToTheOnlineListAndAServerErrorClosesTheLocator() {
        search("", name = "Nobody")
        // A name with no matches opens a dialog pointing to the online locations list; it is
        // dismissed so the next dialog can be told apart.
        Launcher.runUntil { dialogShows(R.string.body_onlinelocations_here) }
        assertTrue(dialogShows(R.string.body_onlinelocations_here))
        ShadowDialog.getLatestDialog().dismiss()

        // With the server stopped, the same activity's next search fails, and the error dialog's
        // primary button closes the locator.
        server.stop()
        search("", name = "Smile")
        Launcher.runUntil { dialogShows(R.string.error_provider_search) }
        assertTrue(dialogShows(R.string.error_provider_search))
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.primary_button_2).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTwentyFirstFavoriteIsRefused() {
        (1..20).forEach { datastore.updateFavorite(Provider().apply { merchantID = "M$it" }) }
        search("30301")
        Launcher.runUntil { rows().isNotEmpty() }

        rows()[0].requireViewById<View>(R.id.favorite_container).performClick()
        Launcher.runUntil { dialogShows(R.string.favorites_error_title) }

        assertTrue(dialogShows(R.string.favorites_error_title))
        // The refusal leaves the row's check box unticked, the count at twenty and the provider
        // unsaved.
        assertFalse(rows()[0].requireViewById<CheckBox>(R.id.favorite_check).isChecked)
        assertEquals(20, datastore.favorites.size)
        assertFalse(datastore.favorites.any { it.merchantID == "5348120000000002" })
    }

    @Test
    fun theFavoritesTabListsEachFavoriteOnceAndDropsOneTakenOff() {
        // The zip plus the name "o" lists two providers, and both are made favorites.
        search("30301", name = "o")
        Launcher.runUntil { rows().size == 2 }
        rows().forEach { it.requireViewById<View>(R.id.favorite_container).performClick() }
        Launcher.runUntil { datastore.favorites.size == 2 }
        // Going back returns to the search form with its tabs.
        activity.onBackPressedDispatcher.onBackPressed()
        Launcher.runUntil { form() != null }

        activity.requireViewById<TabLayout>(R.id.segment_tabs).getTabAt(SearchTab.Favorites.position)!!.select()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.locatorFrame) as SearchTabsFragment
        // The lambda looks the list up again on each call instead of holding one RecyclerView.
        val list = { tabs.childFragmentManager.fragments.first { it is FavoritesFragment }.requireView().requireViewById<RecyclerView>(R.id.listRecyclerView) }
        fun names() = list().let { r -> (0 until r.childCount).mapNotNull { r.getChildAt(it).findViewById<TextView>(R.id.name_text)?.text?.toString() } }
        Launcher.runUntil { names().isNotEmpty() }
        // The names are sorted before comparing, so the tab's own order is not checked.
        assertEquals(listOf("Bright Orthodontics", "Smile Dental Group"), names().sorted())
        // The banner above the list names the list.
        assertEquals(activity.getString(R.string.locator_tab_favorites), (list().parent as View).rootView.requireViewById<TextView>(R.id.listTitleText).text.toString())
        // The list ends on its page: scrolled to its end, its last row shows whole.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        Launcher.runUntil(500) { false }
        val last = list().getChildAt(list().childCount - 1)
        assertEquals(last.height, android.graphics.Rect().also { last.getGlobalVisibleRect(it) }.height())

        // Unticking the first row's favorite removes it from the tab, and the remaining name must
        // match what the datastore still holds.
        list().getChildAt(0).requireViewById<View>(R.id.favorite_container).performClick()
        Launcher.runUntil { names().size < 2 }
        assertEquals(1, names().size)
        assertEquals(datastore.favorites.map { it.name }, names())
    }

    @Test
    fun aProvidersDetailsShowItsWebsiteAndGiveDirectionsToItsFullAddress() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // A maps activity with a filter for ACTION_VIEW geo URIs is registered, so the directions
        // intent has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        }
        search("30060")
        Launcher.runUntil { rows().isNotEmpty() }
        rows()[0].performClick()
        val details = Robolectric.buildActivity(LocationDetailsActivity::class.java, LoginScreen.startedActivity(LocationDetailsActivity::class.java)).setup().get()
        Launcher.runUntil(1000) { false }

        // The website button starts an activity carrying the provider's site as WEB_SITE_URL.
        Launcher.tap(details.requireViewById(R.id.walletpay_button))
        assertEquals("https://paws.example", shadowOf(details).nextStartedActivity.getStringExtra("WEB_SITE_URL"))
        details.requireViewById<View>(R.id.second_button).performClick()
        // The directions intent is a geo URI holding the provider's coordinates and, as its query,
        // the full street address including the unit.
        assertEquals("geo:33.952,-84.55?q=9 Oak Rd Unit 4", shadowOf(details).nextStartedActivity.data.toString())
    }
}
