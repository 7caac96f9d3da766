package com.welronor.cc.mobileappfaq

import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.InflaterActivity
import android.view.View
import android.view.ViewGroup
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileAppFAQTest {
    @get:Rule
    val app = SignedIn()

    private fun InflaterActivity.text() = Launcher.screenText(window.decorView)

    private fun recycler(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }

    private fun openFaqs(): InflaterActivity {
        app.signIn()
        return app.open(47).also { activity -> Launcher.runUntil { activity.text().contains("Where are my messages?") } }
    }

    @Test
    fun theFaqScreenListsTheAppsQuestions() {
        val text = openFaqs().text()

        assertTrue(text.contains("How do I turn on alerts?"))
        assertTrue(text.contains("Where are my messages?"))
        assertFalse(text.contains("Open More, then Messages."))
    }

    @Test
    fun tappingAQuestionShowsItsAnswerAndTappingAgainHidesIt() {
        val activity = openFaqs()
        val list = recycler(activity.window.decorView)!!

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Launcher.runUntil(2_000) { activity.text().contains("Open More, then Messages.") }
        assertTrue(activity.text().contains("Open More, then Messages."))
        assertFalse(activity.text().contains("Open More, then App Settings, then Alerts."))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Launcher.runUntil(2_000) { !activity.text().contains("Open More, then Messages.") }
        assertFalse(activity.text().contains("Open More, then Messages."))
    }

    @Test
    fun beforeSignInTheFaqsComeFromThePreLoginPage() {
        val activity = app.open(41)
        Launcher.runUntil { activity.text().contains("I forgot my username") }

        assertTrue(activity.supportFragmentManager.findFragmentById(com.welronor.cc.R.id.inflater_tab) is MobileAppFAQFragment)
        assertTrue(activity.text().contains("I forgot my username"))
        assertFalse(activity.text().contains("Where are my messages?"))
    }
}
