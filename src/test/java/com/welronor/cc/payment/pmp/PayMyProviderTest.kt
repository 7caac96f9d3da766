/*
 * Walks the Pay My Provider flow in PMPActivity against the SignedIn server: intro, provider
 * search, results, invoice details, promotion choice and details, review, and success. Each step
 * is a child fragment of PMPFragment. The helpers therefore keep that fragment in flow and wait
 * until the last child has a given type, so openSearch must run before any other helper.
 * payTheInvoice chains the helpers along the full path and records the promotion texts in
 * promoShown. It also takes a hook that changes server data just before submitting. The tests
 * check the stored transaction, refusals, an invoice above the credit left, and a search with no
 * match.
 */
package com.welronor.cc.payment.pmp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieLayoutBinding
import com.welronor.cc.R
import com.welronor.cc.locator.search.results.SearchResultsListFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFragment2
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment
import com.welronor.cc.payment.pmp.success.PMPPaymentSuccessFragment
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayMyProviderTest {
    @get:Rule
    val app = SignedIn()

    /**
     * Set by openSearch; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var flow: PMPFragment

    /** Signs in, opens the flow from its intro and answers the provider search it shows. */
    private fun openSearch(): ProviderSearchFragment {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(PMPActivity::class.java, PMPActivity.createIntent(RuntimeEnvironment.getApplication(), 10))
        val intro = LottieLayoutBinding.bind(activity.requireViewById<ViewGroup>(R.id.fl_pmp).getChildAt(0))
        // The intro shows a bitmap in its animation view.
        assertTrue(intro.animationView.drawable is android.graphics.drawable.BitmapDrawable)
        intro.primaryButton.tap()
        // The condition is never true, so the app runs for the whole limit while the flow replaces
        // the intro.
        Launcher.runUntil(3000) { false }
        // The flow fragment is found by its tag in the activity.
        flow = activity.supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment
        return step()
    }

    /** Runs the app until the flow shows a step of type T, and answers it. */
    private inline fun <reified T : Fragment> step(): T {
        // Steps are added on top of each other, so the newest step is the last child fragment.
        Launcher.runUntil { flow.childFragmentManager.fragments.lastOrNull() is T }
        return flow.childFragmentManager.fragments.last() as T
    }

    private fun Fragment.row(position: Int): View {
        // A step's root may itself be the list; otherwise the list is found as
        // contentRecyclerView.
        val list = (view as? RecyclerView) ?: requireView().requireViewById<RecyclerView>(R.id.contentRecyclerView)
        // Rows off screen have no view holder, so the list is scrolled to the position first and
        // the app is run until the holder is bound.
        list.scrollToPosition(position)
        Launcher.runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A tap, then the main looper runs (a ButterKnife click is ignored until the one before it has been let go). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Searches by practice name near 30301 in any specialty. */
    private fun search(name: String) {
        // Looked up with first rather than last, because after a search the results step is on
        // top; this also lets a second search reuse the same form.
        val search = flow.childFragmentManager.fragments.first { it is ProviderSearchFragment }
        search.row(0).requireViewById<EditText>(R.id.doctor_practice_edit_text).setText(name)
        search.row(0).requireViewById<EditText>(R.id.location_edit_text).setText("30301")
        // Row 1 holds the profession choice, tapped to search in any specialty.
        search.row(1).requireViewById<View>(R.id.profession_click_area).tap()
        // The main action button belongs to the flow's view, not to the step.
        flow.requireView().requireViewById<View>(R.id.btn_main_action).tap()
    }

    /** Pays the first provider found: the dialog's pay button looks the signed-in patient up. */
    private fun payFirstResult() {
        step<SearchResultsListFragment>().row(0).tap()
        // Tapping the result opens a dialog, and its profile title carries the pay action.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.profile_title).tap()
    }

    /** The chosen promotion's row and its details screen, as shown. */
    private var promoShown = ""

    /** Smile Dental Group's invoice for the user (450.00), its first no-interest promotion, and the review's submit confirmed. */
    private fun payTheInvoice(promoRow: Int = 1, beforeSubmit: () -> Unit = {}) {
        openSearch()
        search("Smile")
        payFirstResult()
        step<InvoiceDetailsFragment>()
        // 450.00 is at or above the promotion threshold, so the flow offers to split it into a promotion.
        val mainAction = flow.requireView().requireViewById<TextView>(R.id.btn_main_action)
        // The label changes only once the invoice has loaded, so the test waits for it before
        // asserting.
        Launcher.runUntil { mainAction.text == flow.getString(R.string.action_break_up_payment) }
        assertEquals(flow.getString(R.string.action_break_up_payment), mainAction.text)
        mainAction.tap()
        // The row's text is captured before the tap replaces the step.
        step<ChoosePromoFragment>().row(promoRow).also { promoShown = Launcher.screenText(it) }.tap()
        val details = step<PromoDetailsFragment2>().requireView()
        // Waits until a quoted dollar amount shows, meaning the promotion's figures have loaded.
        Launcher.runUntil { Launcher.screenText(details).contains("\"$") }
        promoShown += Launcher.screenText(details)
        details.requireViewById<View>(R.id.secondButton).tap()
        val review = step<PaymentReviewFragment>()
        // Runs once the review is showing, so a change made here applies only to the submit.
        beforeSubmit()
        review.requireView().requireViewById<View>(R.id.accept_submit_button).tap()
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogPositiveButton) != null }
        // Confirming the dialog sends the payment.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).tap()
    }

    private fun dialogText() = Launcher.screenText(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun aProviderIsPaidFromTheSearchThroughInvoicePromotionAndReviewToSuccess() {
        payTheInvoice()
        step<PMPPaymentSuccessFragment>()

        // Exactly one provider transaction is stored.
        val paid = app.server.data.list("pmp_transactions").single().asJsonObject
        // Joined so one assertion checks both the provider's merchant number and the 450.00
        // amount.
        assertEquals("5348120000000002 450.00", paid.getAsJsonObject("providerInfo").get("merchantNumber").asString + " " + paid.getAsJsonObject("patientInfo").get("amount").asString)
        assertEquals("760.00", app.server.data.find("accounts", "account_alias", "A1002").get("current_balance").asString)
        val patient = paid.getAsJsonObject("patientInfo")
        assertEquals("2026-12-01 Cleaning and X-rays", patient.get("procedureDate").asString + " " + patient.get("invoiceReference").asString)
        // The captured promotion text must show the term and the monthly payment label, and no
        // field may have rendered as "null".
        assertTrue(promoShown, promoShown.contains("\"6 months\"") && promoShown.contains("\"Monthly payment:\"") && !promoShown.contains("null"))
        assertTrue(promoShown, promoShown.contains("#firstTextView \"${flow.getString(R.string.promotion_details_firstTextView)}\"") && promoShown.contains("#thirdTextView \"${flow.getString(R.string.promotion_details_thirdTextView)}\""))
    }

    @Test
    fun aPaymentRefusedForCreditShowsNotApprovedAndAnUnreachableServerTheUnsuccessfulDialog() {
        // The credit left (390.00) falls below the invoice once the review shows it.
        payTheInvoice(4) { app.server.data.find("accounts", "account_alias", "A1002").addProperty("credit_limit", "700.00") }
        // The reduced-interest promotion's details label its total.
        assertTrue(promoShown, promoShown.contains("#tenthTextView \"${flow.getString(R.string.promotion_details_tenthTextView)}\""))
        // The refusal is shown in a dialog whose title is the not-approved string.
        Launcher.runUntil { dialogText().contains(flow.getString(R.string.pmp_review_not_approved_title)) }
        assertTrue(dialogText().contains(flow.getString(R.string.pmp_review_not_approved_title)))
        // A refused payment stores no transaction.
        assertEquals(0, app.server.data.list("pmp_transactions").size())

        // The server is stopped, so the second submit below cannot reach it.
        ShadowDialog.getLatestDialog().dismiss()
        app.server.stop()
        // The review is still the top step, so its submit button can be tapped again.
        flow.childFragmentManager.fragments.last().requireView().requireViewById<View>(R.id.accept_submit_button).tap()
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogPositiveButton) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).tap()
        Launcher.runUntil { dialogText().contains(flow.getString(R.string.unsuccessful_pmp_payment_title)) }
        assertTrue(dialogText().contains(flow.getString(R.string.unsuccessful_pmp_payment_title)))
        // A failed send leaves the flow on the review.
        assertTrue(flow.childFragmentManager.fragments.last() is PaymentReviewFragment)
    }

    @Test
    fun anInvoiceAboveTheCreditLeftShowsItsErrorAndContinueStaysOff() {
        // Lowered before sign-in, so the invoice step sees the reduced limit.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("credit_limit", "700.00")
        openSearch()
        search("Smile")
        payFirstResult()
        val invoice = step<InvoiceDetailsFragment>()
        // A fixed run, so the invoice check has finished before its error text is read.
        Launcher.runUntil(1000) { false }

        // With the limit at 700.00 the credit left is 390.00, which is 60.00 short of the 450.00
        // invoice.
        assertTrue(invoice.requireView().requireViewById<TextView>(R.id.invoice_error_text).text.contains("390.00"))
        // The main action stays disabled while the invoice exceeds the credit left.
        assertFalse(flow.requireView().requireViewById<View>(R.id.btn_main_action).isEnabled)
    }

    @Test
    fun aSearchWithNoMatchShowsItsDialogAndAnInvoiceNotFoundFallsBackToTheDetailsForm() {
        openSearch()
        // A search with no match shows a dialog with the service-down text.
        search("Nobody")
        Launcher.runUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogText().contains(flow.getString(R.string.text_service_down)))

        // The second search reuses the search step that is still in the flow.
        search("Paws")
        payFirstResult()
        // This provider's invoice is not found, so the flow shows the payment details form.
        val details = step<PmpPaymentDetailsFragment>()
        assertTrue(flow.childFragmentManager.fragments.last() is PmpPaymentDetailsFragment)
        // The continue button's content description is its string.
        assertEquals(flow.getString(R.string.payment_details_continueButton), details.requireView().requireViewById<View>(R.id.continueButton).contentDescription)
        // An amount typed and then cleared leaves the form as it was.
        details.requireView().requireViewById<EditText>(R.id.passwordInput).apply { setText("25"); setText("") }
        // The label stays hidden after the amount is cleared.
        assertFalse(details.requireView().requireViewById<View>(R.id.emailLabel).isShown)
    }
}
