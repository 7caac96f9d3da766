/*
 * Follows app links through the activity the package manager resolves for them and checks where
 * each one ends up. follow builds a browsable VIEW intent and lets the manifest pick its activity.
 * It then drains the intents started earlier, runs that activity and returns the intent it
 * started. Signed out, links go to StartUpActivity, after which the login screen or the locator
 * opens the named page or tab. Signed in, they go to TabBarActivity with the named tab selected,
 * and for a path under more the screen below it.
 */
package com.welronor.cc.urbanairship

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welronor.cc.InflaterActivity
import com.welronor.cc.locator.search.tabs.SearchTab
import com.welronor.cc.startup.LocatorActivity
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.webview.WebViewActivity
import com.welronor.newlogin.LoginFragment
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An app link opens through the activity the manifest registers for it, before and after sign-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkProxyActivityTest {
    @get:Rule
    val app = SignedIn()

    /** Opens [link] as a browser would (the manifest picks the activity); answers the intent it starts. */
    private fun follow(link: String): Intent {
        val application = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Flags 0 ask the manifest which activity handles the link; the !! fails the test if none
        // does.
        val target = application.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        // Drains every intent already queued, so the one returned below comes from the link's
        // activity and not from earlier steps.
        generateSequence { shadowOf(application).nextStartedActivity }.count()
        // The class named in the manifest is loaded and taken through setup with the link as its
        // intent.
        Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), view).setup()
        return shadowOf(application).nextStartedActivity
    }

    @Test
    fun signedOutTheLinkGoesThroughTheStartAndTheLoginScreenOpensItsPage() {
        val start = follow("zalvolin://zalvolin-forgot-password")
        // Signed out, the link's activity hands on to StartUpActivity.
        assertEquals(StartUpActivity::class.java.name, start.component!!.className)

        val activity = Robolectric.buildActivity(StartUpActivity::class.java, start).setup().get()
        // Once StartUpActivity shows the login fragment, the web page the link names has been
        // started.
        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is LoginFragment } }

        val page = LoginScreen.startedActivity(WebViewActivity::class.java)!!
        assertEquals(activity.getString(R.string.title_forgot_password), page.getStringExtra("WEB_VIEW_TITLE"))
        // 0 is only the fallback, so a missing flow_type extra fails the check against 19.
        assertEquals(19, page.getIntExtra("flow_type", 0))
    }

    @Test
    fun signedOutALocatorLinkOpensTheLocatorOnTheTabItNames() {
        Robolectric.buildActivity(StartUpActivity::class.java, follow("zalvolin://zalvolin-online-providers")).setup()

        val locator = app.open(LocatorActivity::class.java, LoginScreen.startedActivity(LocatorActivity::class.java)!!)
        // findViewById may return null before the tabs exist, so the wait polls safely.
        Launcher.runUntil { locator.findViewById<TabLayout>(R.id.segment_tabs)?.selectedTabPosition == SearchTab.OnlineLocations.position }
        assertEquals(SearchTab.OnlineLocations.position, locator.requireViewById<TabLayout>(R.id.segment_tabs).selectedTabPosition)
    }

    @Test
    fun signedInTheLinkOpensTheHomeScreenOnTheTabItNames() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        // Waits for the session's named user, so the link is followed with the session signed in.
        Launcher.runUntil { !app.app.session.namedUser.isNullOrEmpty() }

        val home = follow("zalvolin://postlogin/zalvolin-statement-history")
        assertEquals(TabBarActivity::class.java.name, home.component!!.className)

        val activity = app.open(TabBarActivity::class.java, home)
        // The statement-history link selects the history tab.
        assertEquals(R.id.navigation_history, activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // A section below a tab opens that tab, and the tab the screen it names.
        val more = app.open(TabBarActivity::class.java, follow("zalvolin://postlogin/more/zalvolin-contact-us"))
        assertEquals(R.id.navigation_more, more.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // The more tab then starts InflaterActivity for the section, passing the link's path after
        // postlogin/ as DEEP_LINK_SECTION.
        val contactUs = LoginScreen.startedActivity(InflaterActivity::class.java)!!
        assertEquals(39, contactUs.getIntExtra("flow_type_primary", 0))
        assertEquals("more/zalvolin-contact-us", contactUs.getStringExtra("DEEP_LINK_SECTION"))
    }
}
