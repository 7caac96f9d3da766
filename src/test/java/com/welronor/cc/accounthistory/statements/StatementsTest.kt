/*
 * Drives the Statements tab under History in a signed-in session, with a PdfRenderer shadow so
 * statement PDFs can reach the viewer on the JVM. openStatements signs in, switches the bottom
 * navigation to History, selects the page's second tab, pumps the pager until it settles, then
 * waits for the StatementFragment to meet a readiness check. Tests change the server's statements
 * or the account's ebill_flag before or after opening, then check what the list shows, which
 * activity starts and which dialog appears. Rows are reached through the StatementViewBinding kept
 * in each row view's DetailRowBindingTag tag.
 */
package com.welronor.cc.accounthistory.statements

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ExpandableListView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.accounthistory.AccountHistoryPageFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.AppSdk
import com.welronor.cc.pdf.PdfViewerFragment
import com.welronor.cc.statement.StatementEnrollmentActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import databinding.StatementViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The JVM has no PDF engine: the renderer is opened on the file without reading it, and draws no page. */
@Implements(PdfRenderer::class)
class NoEnginePdfRenderer {
    /**
     * The constructor keeps nothing from the descriptor, so opening the renderer never reads the
     * file.
     */
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
    }

    /**
     * With zero pages the viewer has no page to draw.
     */
    @Implementation
    protected fun getPageCount(): Int = 0
}

/** The Statements tab of the signed-in card (A1002) lists the server's statements, and a statement's PDF opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoEnginePdfRenderer::class])
class StatementsTest {
    /**
     * The rule supplies the signed-in app and its server, whose data each test edits through
     * app.server.data.
     */
    @get:Rule
    val app = SignedIn()

    /** Signs in and opens History's Statements tab: answers the activity and the statements list once the tab is [ready]. */
    private fun openStatements(ready: (StatementFragment) -> Boolean = { it.binding.statementsListView.expandableListAdapter != null }): Pair<TabBarActivity, ExpandableListView> {
        // Sign-in comes first, so the tab bar opens with an authenticated session.
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<AccountHistoryPageFragment>().firstOrNull()
        // The History page fragment is created asynchronously after the tab switch, so its view is
        // polled for.
        Launcher.runUntil { page()?.view != null }
        page()!!.binding.tabLayout.getTabAt(1)!!.select()
        // The pager slides to the tab as drawn frames move it (Robolectric draws none).
        Launcher.runUntil { page()!!.binding.viewPager.run { computeScroll(); scrollX == width } }
        fun tab() = page()!!.childFragmentManager.fragments.filterIsInstance<StatementFragment>().firstOrNull()
        // let returns null while the fragment does not exist yet, and == true counts that as not
        // ready.
        Launcher.runUntil { tab()?.let(ready) == true }
        return activity to tab()!!.binding.statementsListView
    }

    @Test
    fun aPaperCardsTabShowsTheEnrollCardsWordsAndNoEmptyHeaderOrTryAgain() {
        // The flag is set before sign-in, so the account loads as paper-billed, and the readiness
        // check waits for the enroll words instead of an adapter.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("ebill_flag", "N")
        val (activity, list) = openStatements { Launcher.screenText(it.binding.root).contains("Go paperless") }

        // Reading the list's parent limits the text to the tab's own views; the assertions expect
        // each view as its id name after # followed by its quoted text.
        val tab = Launcher.screenText(list.parent as View)
        assertTrue(tab, tab.contains("#eStatementEnrollHeaderText \"Go paperless\""))
        assertTrue(tab, tab.contains("#ebillEnrollText \"Enroll in eStatements to view your statements here.\""))
        // Neither the summary header id nor the refresh button's text may appear on a paper card's
        // tab.
        assertFalse(tab, tab.contains("#summary_header") || tab.contains(activity.getString(R.string.statement_refresh_button)))
    }

    @Test
    fun statementsTabListsTheServersStatementAndItsInsertOpenTheirPdfs() {
        val (_, list) = openStatements()

        val adapter = list.expandableListAdapter
        // Statements are grouped by year: the one server statement gives a single group, 2026,
        // with one child.
        assertEquals(listOf("2026"), (0 until adapter.groupCount).map { adapter.getGroup(it) })
        assertEquals(1, adapter.getChildrenCount(0))
        // A null convertView makes the adapter build a fresh row.
        val row = adapter.getChildView(0, 0, true, null, list)
        assertTrue(Launcher.screenText(row), Launcher.screenText(row).contains("Nov 2026"))
        // A finger opens the listed statement's links and touches each, once no spinner takes the touch.
        fun listed() = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).getTag(R.id.DetailRowBindingTag) as? StatementViewBinding }
        fun opened(link: (StatementViewBinding) -> View): Pair<Intent, String> {
            Launcher.tapOnceShown { listed()?.let(link) }
            val viewer = LoginScreen.startedActivity(InflaterActivity::class.java)!!
            // ISO-8859-1 maps each byte to one character, so any PDF bytes decode without loss and
            // the plain text inside can be searched.
            return viewer to String((viewer.getBundleExtra("bundle")!!.getSerializable("RENDER_PDF_FILE") as File).readBytes(), Charsets.ISO_8859_1)
        }
        // The date toggle is tapped first so the row's links show and can be touched.
        Launcher.tapOnceShown { listed()?.dateToggleClickArea }
        val (viewer, pdf) = opened { it.linkToStatement }
        assertTrue(pdf.contains("Care Credit Card statement 2026-11-25"))
        // The statement's load ended: its spinner is gone and the insert opens its own PDF.
        assertTrue(opened { it.linkToInserts }.second.contains("(insert for Care Credit Card statement 2026-11-25"))
        // Opening the viewer's intent shows PdfViewerFragment; with the shadow it draws no page.
        val screen = app.open(InflaterActivity::class.java, viewer)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PdfViewerFragment })
    }

    @Test
    fun aStatementPdfTheServerCannotFindShowsTheErrorDialogAndOpensNothing() {
        val (activity, list) = openStatements()
        // The statements are removed after the list has loaded, so the row stays while its PDF
        // request finds nothing.
        app.server.data.remove("statements", "account_alias", "A1002")
        val row = list.expandableListAdapter.getChildView(0, 0, true, null, list)
        (row.getTag(R.id.DetailRowBindingTag) as StatementViewBinding).linkToStatement.performClick()
        // Polls until a dialog holding the refresh text shows.
        Launcher.runUntil { AppSdk.dialogs().contains(activity.getString(R.string.refresh)) }

        assertTrue(AppSdk.dialogs(), AppSdk.dialogs().contains(activity.getString(R.string.refresh)))
        // A null next activity means no viewer was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun enrollingFromThePaperTabListsTheStatementsOnReturn() {
        // The account record is kept so its flag can be flipped later on the same object the
        // server reads.
        val account = app.server.data.find("accounts", "account_alias", "A1002")
        account.addProperty("ebill_flag", "N")
        val (activity, list) = openStatements { Launcher.screenText(it.binding.root).contains("Go paperless") }
        // The enroll card is searched from the root view rather than from the list's parent.
        Launcher.tapOnceShown { (list.parent as View).rootView.findViewById(R.id.ebillEnrollCard) }
        val enrollment = LoginScreen.startedActivity(StatementEnrollmentActivity::class.java)!!

        // The flag turns to Y before the result arrives, so the reload that follows sees an
        // enrolled account.
        account.addProperty("ebill_flag", "Y")
        // receiveResult hands RESULT_OK for the enrollment intent back to the tab bar, as if that
        // activity had finished.
        shadowOf(activity).receiveResult(enrollment, Activity.RESULT_OK, null)
        Launcher.runUntil { list.expandableListAdapter != null }
        assertEquals(listOf("2026"), list.expandableListAdapter?.let { adapter -> (0 until adapter.groupCount).map { adapter.getGroup(it) } })
    }

    @Test
    fun aRowReusedForAnotherStatementShowsItClosed() {
        // A second statement in the same year gives group 2026 two children, so child 1 exists for
        // the reuse below.
        app.server.data.list("statements").add(JsonParser.parseString("""{"account_alias": "A1002", "statement_date": "2026-10-25", "is_disclosure_available": false, "is_insert_available": false, "text": "Care Credit Card statement 2026-10-25"}"""))
        val (_, list) = openStatements()
        val adapter = list.expandableListAdapter
        val row = adapter.getChildView(0, 0, false, null, list)
        val binding = row.getTag(R.id.DetailRowBindingTag) as StatementViewBinding
        // Expanding the row shows its statement holder and turns the chevron up.
        binding.dateToggleClickArea.performClick()
        assertEquals(View.VISIBLE, binding.availableStatementsHolder.visibility)
        assertEquals(R.drawable.chevron_up, shadowOf(binding.statementArrowImg.drawable).createdFromResId)

        // Passing the same row as convertView makes the adapter rebind the existing view and
        // binding; the new statement must start closed.
        adapter.getChildView(0, 1, true, row, list)
        assertEquals(View.GONE, binding.availableStatementsHolder.visibility)
        assertEquals(R.drawable.chevron, shadowOf(binding.statementArrowImg.drawable).createdFromResId)
    }
}
