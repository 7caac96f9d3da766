/*
 * Opens the Pay My Provider intro or flow in PMPActivity and checks its Help entry against the
 * server's content pages. faqDown replaces the content_pages entry in the server's data root, so
 * later fetches fail. A test can put the saved entry back to make the FAQ load again. The last
 * category persisted before the failure decides which card the error text names. dialledFrom finds
 * the dialable link in the text shown, taps it, and reads the number from the last dial intent
 * started.
 */
package com.welronor.cc.payment.pmp

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.notification.PaymentErrorFragment
import app.ui.binding.LottieLayoutBinding
import com.google.gson.JsonPrimitive
import com.welronor.cc.R
import com.welronor.cc.faq.FAQFragment
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pay My Provider help: the PMP FAQ from the server, and the error pages when it cannot be fetched. */
@RunWith(RobolectricTestRunner::class)
class PmpFaqTest {
    @get:Rule
    val app = SignedIn()

    private fun openIntro(): PMPActivity {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        return app.open(PMPActivity::class.java, PMPActivity.createIntent(RuntimeEnvironment.getApplication(), 10))
    }

    /**
     * Binds anew on each call, so it reflects the views shown at that moment.
     */
    private fun intro(activity: PMPActivity) = LottieLayoutBinding.bind(activity.requireViewById<ViewGroup>(R.id.fl_pmp).getChildAt(0))

    private fun openFlow(): PMPFragment {
        val activity = openIntro()
        intro(activity).primaryButton.performClick()
        // The condition is never true, so the app runs for the whole limit while the flow replaces
        // the intro.
        Launcher.runUntil(3000) { false }
        return activity.supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment
    }

    /** The content pages answer a server error from now on. */
    private fun faqDown() = app.server.data.root.add("content_pages", JsonPrimitive("down"))

    /**
     * Lists the view and all of its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the phone link of the text shown and answers the number the dialer was opened with. */
    private fun dialledFrom(view: View): String? {
        // Takes the first text that has a clickable span; single below fails if that text has more
        // than one.
        val text = views(view).filterIsInstance<TextView>().map { it.text }.filterIsInstance<Spanned>()
            .first { it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty() }
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        // Drains every started activity until none are left, then keeps the last dial intent.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        // The scheme-specific part of a tel: URI is the bare number.
        return started.lastOrNull { it.action == Intent.ACTION_DIAL }?.data?.schemeSpecificPart
    }

    @Test
    fun helpInTheFlowOpensThePayMyProviderFaq() {
        val flow = openFlow()

        flow.toolbar.menuItem.performClick()
        // The FAQ is shown in the activity's global container.
        Launcher.runUntil { flow.requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container_global) is MobileAppFAQFragment }

        val faq = flow.requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container_global)!!
        assertTrue(faq.javaClass.simpleName, Launcher.screenText(faq.requireView()).contains("Which providers can I pay?"))
        // A touch on the page where the flow's Help lies below it stays on the page.
        Launcher.touch(flow.toolbar.menuItem)
        // Exactly one FAQ page exists after the touch.
        assertEquals(1, faq.parentFragmentManager.fragments.count { it is MobileAppFAQFragment })
    }

    @Test
    fun whenTheFaqCannotLoadTheFlowsErrorPageNamesTheCardDialsCustomerServiceAndRefreshOpensTheFaq() {
        val flow = openFlow()
        // The working pages are kept, so they can be restored before refresh.
        val pages = app.server.data.root.get("content_pages")
        // This category makes the error page name the dual card.
        flow.datastore.persistLastCategory("Dual Card")
        faqDown()

        flow.toolbar.menuItem.performClick()
        val screens = flow.requireActivity().supportFragmentManager
        Launcher.runUntil { screens.findFragmentById(R.id.fragment_container_global) is PaymentErrorFragment }

        val error = screens.findFragmentById(R.id.fragment_container_global)!!.requireView()
        // A touch on the page where the flow's Help lies below it opens no second error page.
        Launcher.touch(flow.toolbar.menuItem)
        // Waits up to the limit for a second error page, which should never appear, so this
        // normally runs the whole time.
        Launcher.runUntil(3000) { screens.fragments.count { it is PaymentErrorFragment } > 1 }
        assertEquals(1, screens.fragments.count { it is PaymentErrorFragment })
        assertTrue(Launcher.screenText(error), Launcher.screenText(error).contains("For help with your ZalvoLin Dual Card, call 1-800-555-0199."))
        assertEquals("1-800-555-0199", dialledFrom(error))

        // Restores the pages, so refresh can load the FAQ.
        app.server.data.root.add("content_pages", pages)
        error.requireViewById<View>(R.id.secondary_button_4).performClick()
        // After refresh the FAQ is shown in the FAQ container.
        Launcher.runUntil { screens.findFragmentById(R.id.faq_fragment_container) is MobileAppFAQFragment }
        assertTrue(screens.findFragmentById(R.id.faq_fragment_container) is MobileAppFAQFragment)
    }

    @Test
    fun whenTheFaqCannotLoadTheIntroNamesTheStoreCardAndDialsCustomerService() {
        val activity = openIntro()
        // This category makes the error name the store card.
        app.app.datastore.persistLastCategory("PLCC")
        faqDown()

        intro(activity).toolbar.menuItem.performClick()
        // The intro hides its content layout when the FAQ cannot load.
        Launcher.runUntil { intro(activity).contentLayout.visibility == View.GONE }

        val text = Launcher.screenText(intro(activity).root)
        assertTrue(text, text.contains("For help with your ZalvoLin card, call 1-800-555-0199."))
        assertEquals("1-800-555-0199", dialledFrom(intro(activity).root))
    }

    @Test
    fun theListedFaqOverTheIntroShowsThePayMyProviderQuestions() {
        val activity = openIntro()
        // Waits for the session's PMP config before the FAQ is added.
        Launcher.runUntil { app.app.session.pmpConfig != null }
        val faq = FAQFragment().apply { arguments = Bundle().apply { putInt("faq_mode", 8) } }
        // commitNow adds the fragment at once, so its view can be read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, faq).commitNow()
        Launcher.runUntil { Launcher.screenText(faq.requireView()).contains("Which providers can I pay?") }

        assertTrue(Launcher.screenText(faq.requireView()).contains("What is Pay My Provider?"))
    }
}
