/*
 * Collects the view model's effects while the view exists and turns each one into a row rebuild, a
 * stored value, a dialog or a snackbar. On view creation it draws rows from the session's account
 * at once. It then asks the view model for the account, statement eligibility and promotions. A
 * successful account or promotions result redraws the rows. Each row is a RowItem with a view type
 * and a bind lambda that casts the holder and fills it, and every redraw builds a new
 * AccountSummaryAdapter. Dialogs from showMessage send ClearDialogs when they are dismissed with
 * OK.
 */
package com.welronor.cc.summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.AirshipEventFactory
import app.component.AlertsUseCase
import app.zalvolin.account.ZalvoLinAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.core.data.FlowRepository
import com.welronor.cc.promos.AccountPromotionsResponse
import com.welronor.cc.promos.PromoListFragment
import com.welronor.cc.statement.StatementEnrollmentActivity
import com.welronor.cc.summary.AccountSummaryAdapter.RowItem
import com.welronor.cc.summary.rewards.ManageRewardsActivity
import com.welronor.cc.utils.CurrencyAmountFormatter
import com.welronor.cc.utils.DialogHelper
import featureflags.FeatureFlagRepository
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import tracking.ScreenTrackingCoordinator

/**
 * The summary tab: the signed-in account's balance, payment due, rewards points, promotions alert
 * and paperless-statement setting, as rows of AccountSummaryAdapter. The rows are rebuilt from the
 * session's account each time the view model reports the account fetched.
 */
class AccountSummaryFragment : BaseFragment() {

    lateinit var alertsViewModelFactory: AlertsUseCase
    lateinit var cardSettingsTracker: AirshipEventFactory
    lateinit var featureFlagRepository: FeatureFlagRepository
    lateinit var accountRepository: FlowRepository
    lateinit var screenTrackingCoordinator: ScreenTrackingCoordinator
    /**
     * Used in onCreate, after the inject that sets it, to build AccountSummaryViewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AccountSummaryViewModel
    private var list: RecyclerView? = null
    /**
     * The latest promotions. A fetch error clears them, so the alert row drops at the next redraw.
     */
    private var promotions: AccountPromotionsResponse? = null
    /**
     * Stays false until the eligibility fetch succeeds. It decides whether the paperless row opens
     * enrollment.
     */
    private var statementsEligible = false

    companion object {
        @JvmStatic
        fun newInstance() = AccountSummaryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.daggerComponent.inject(this)
        // Scoped to this fragment, so the view model and its results survive view rebuilds.
        viewModel = ViewModelProvider(this, viewModelFactory)[AccountSummaryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_account_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler: RecyclerView = view.findViewById(R.id.summaryList)!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.addItemDecoration(AccountSummaryAdapter.SpacingItemDecoration())
        list = recycler
        // Collection is tied to the view's lifecycle scope. It stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { handleResult(it) }
        }
        // Draws rows from the account already held, before any fetch returns, using whatever
        // promotions and eligibility are held so far.
        showRows()
        // Without an account nothing is fetched, and showRows has drawn nothing.
        getAccount()?.let {
            viewModel.sendActions(
                SummaryAction.FetchZalvoLinAccount(it.accountId, it.accountIdType),
                SummaryAction.FetchStatementsEligibility(it.accountId, it.accountIdType),
                SummaryAction.FetchAccountAvailablePromotions(it.accountId, it.accountIdType),
            )
        }
    }

    private fun handleResult(result: SummaryResult) {
        // Eligibility results only set the flag, with no redraw, because the paperless click reads
        // the flag when it happens. A promotions error also clears them without a redraw, so a
        // shown alert row stays until the next redraw.
        when (result) {
            is SummaryResult.FetchZalvoLinAccountSuccess -> showRows()
            is SummaryResult.FetchZalvoLinAccountFailure -> showError()
            is SummaryResult.FetchStatementsEligibilitySuccess -> statementsEligible = result.isEligible
            is SummaryResult.FetchStatementsEligibilityError -> statementsEligible = false
            is SummaryResult.FetchPromotionsSuccess -> {
                promotions = result.response
                // The promotions list and the summary's page analytics read them from the session.
                session.promoState = result.response
                // Redraws so the expiring-soon alert row can appear.
                showRows()
            }
            is SummaryResult.FetchPromotionsError -> promotions = null
            is SummaryResult.ShowHelpDialog -> showMessage(result.helpText.title, result.helpText.message)
            is SummaryResult.ShowContactSupportDialogWithBody -> showMessage(null, getString(result.bodyResId))
            is SummaryResult.ShowGotItDialogResult -> showMessage(null, getString(R.string.summary_dual_card_help))
            is SummaryResult.ShowIneligibilityAlertResult -> showMessage(null, getString(R.string.summary_ineligible))
            is SummaryResult.ShowLocationPermissionsDialogResult -> showMessage(null, getString(R.string.summary_location_permission))
            is SummaryResult.ShowLocationSettingsDialogResult -> showMessage(null, getString(R.string.summary_location_settings))
            is SummaryResult.ShowAutoPayHelpSnackbar ->
                view?.let { Snackbar.make(it, R.string.summary_autopay_help, Snackbar.LENGTH_LONG).show() }
            is SummaryResult.HideAutoPayHelpSnackbarResult, is SummaryResult.HideDialog -> dialogHelper?.dismissDialog()
        }
    }

    /**
     * A plain dialog with an OK button. The title is null for the single-message results.
     */
    private fun showMessage(title: String?, message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Tells the view model the dialog is gone.
                viewModel.sendAction(SummaryAction.ClearDialogs)
            }
            .show()
    }

    private fun showError() {
        dialogHelper?.showErrorDialogWithMessage(requireContext(), DialogHelper.DialogListener())
    }

    /** Rebuilds the rows from the session's account; nothing is shown before sign-in. */
    private fun showRows() {
        val account = getAccount() ?: return
        // Row order is header, balance and payment. Then come points when totalPoints is not
        // blank, the alert when a promotion expires soon, and the promotions menu. The rewards
        // menu follows when there are points, and the paperless row comes last.
        val rows = mutableListOf(headerRow(account), balanceRow(account), paymentRow(account))
        if (account.totalPoints.isNotBlank()) rows.add(pointsRow(account))
        if (promotions?.hasExpiringSoonPromotions == true) rows.add(promoAlertRow())
        rows.add(menuRow(R.string.summary_menu_promotions, R.drawable.ic_summary_menu) { openPromotions() })
        if (account.totalPoints.isNotBlank()) {
            rows.add(menuRow(R.string.summary_menu_rewards, R.drawable.ic_summary_menu) {
                startActivity(Intent(requireContext(), ManageRewardsActivity::class.java))
            })
        }
        rows.add(paperlessRow(account))
        // The adapter is replaced rather than updated. It receives the list's current height,
        // which is 0 before the first layout or when there is no list.
        list?.adapter = AccountSummaryAdapter(list?.height ?: 0, *rows.toTypedArray())
    }

    private fun amount(value: String) = CurrencyAmountFormatter.formatAmount(value)

    /**
     * Each row builder captures the account as it is now, so newer data shows only through the
     * next showRows.
     */
    private fun headerRow(account: ZalvoLinAccount) = RowItem(RowItem.ViewType.HEADER) { holder ->
        (holder as AccountSummaryAdapter.HeaderViewHolder).apply {
            mainHeader.text = getString(R.string.summary_greeting, account.firstName)
            secondaryHeader.text = account.displayName
        }
    }

    private fun balanceRow(account: ZalvoLinAccount) = RowItem(RowItem.ViewType.BALANCE) { holder ->
        (holder as AccountSummaryAdapter.BalanceViewHolder).apply {
            availableCreditTextView.text = amount(account.availableCredit)
            creditLimitTextView.text = amount(account.creditLimit)
            balanceTextView.text = amount(account.currentBalance)
            lastFourTextView.text = getString(R.string.summary_last_four, account.accountLast4)
        }
    }

    private fun paymentRow(account: ZalvoLinAccount) = RowItem(RowItem.ViewType.PAYMENT) { holder ->
        (holder as AccountSummaryAdapter.PaymentDueViewHolder).apply {
            val due = account.nextPaymentDate
            // A payment counts as due only with a next payment date, a non-blank minimum and a
            // non-zero balance. For example, a date and minimum with a zero balance shows the
            // no-payment-due panel.
            val paymentDue = due != null && account.minPaymentDue.isNotBlank() && !account.hasZeroBalance()
            paymentDueContainer.visibility = if (paymentDue) View.VISIBLE else View.GONE
            noPaymentDueContainer.visibility = if (paymentDue) View.GONE else View.VISIBLE
            // The date shows as two-digit month, day and four-digit year. With no date the text is
            // empty.
            dueDateTextView.text = due?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)) ?: ""
            minimumDueTextView.text = amount(account.minPaymentDue)
            autoPayTextView.visibility = if (account.isEnrolledAutopay) View.VISIBLE else View.GONE
            // The help icon and the divider each follow the visibility of the view set just before
            // them.
            autoPayHelpImageView.visibility = autoPayTextView.visibility
            autoPayHelpImageView.setOnClickListener { viewModel.sendAction(SummaryAction.OnAutoPayHelpClick) }
            delinquentHolder.visibility = if (account.isDelinquent) View.VISIBLE else View.GONE
            dividerLine.visibility = delinquentHolder.visibility
            // An external status of X or D shows its own alert. An approved status shows exactly
            // one of two alerts, chosen by whether a payment is due.
            accountStatusXDAlertTextView.visibility = if (account.externalStatus == "X" || account.externalStatus == "D") View.VISIBLE else View.GONE
            externalStatusAPaymentDueAlertTv.visibility = if (account.isExternalApproved() && paymentDue) View.VISIBLE else View.GONE
            externalStatusANoPaymentDueAlertTv.visibility = if (account.isExternalApproved() && !paymentDue) View.VISIBLE else View.GONE
            amountPastDue.text = amount(account.pastDueAmount)
            minimumDueNow.text = amount(account.pastDueAmountDueNow)
            delinquentDetails.text = getString(R.string.summary_days_past_due, account.daysPastDue)
            // Toggles the delinquency details, and the arrow turns 180 degrees while they are
            // open.
            detailsClickArea.setOnClickListener {
                val open = delinquentDetailsHolder.visibility != View.VISIBLE
                delinquentDetailsHolder.visibility = if (open) View.VISIBLE else View.GONE
                expandImage.rotation = if (open) 180f else 0f
            }
            makePaymentButton.setOnClickListener {
                // Switches the host's bottom navigation to the payment tab. Nothing happens if the
                // host has no such view.
                activity?.findViewById<BottomNavigationView>(R.id.navigation)?.selectedItemId = R.id.navigation_payment
            }
        }
    }

    private fun pointsRow(account: ZalvoLinAccount) = RowItem(RowItem.ViewType.POINTS) { holder ->
        (holder as AccountSummaryAdapter.PointsEarnedViewHolder).pointsEarnedTextView.text =
            getString(R.string.summary_points, account.totalPoints)
    }

    private fun promoAlertRow() = RowItem(RowItem.ViewType.ALERT) { holder ->
        (holder as AccountSummaryAdapter.PromoAlertViewHolder).apply {
            alertTextView.text = getString(R.string.summary_promo_alert)
            itemView.setOnClickListener { openPromotions() }
        }
    }

    private fun menuRow(title: Int, icon: Int, onClick: () -> Unit) = RowItem(RowItem.ViewType.MENU_ITEM) { holder ->
        (holder as AccountSummaryAdapter.MenuItemViewHolder).apply {
            menuItemTitle.setText(title)
            menuItemIcon.setImageResource(icon)
            itemView.setOnClickListener { onClick() }
        }
    }

    private fun paperlessRow(account: ZalvoLinAccount) = RowItem(RowItem.ViewType.PREFERENCE) { holder ->
        (holder as AccountSummaryAdapter.PreferenceViewHolder).apply {
            prefTitle.setText(R.string.summary_paperless)
            enableIndicator.setText(if (account.eStatementEnrollment == true) R.string.summary_on else R.string.summary_off)
            itemView.setOnClickListener {
                // Clicking does nothing for enrolled accounts. An unenrolled account opens
                // enrollment when eligible and otherwise asks the view model for the ineligibility
                // alert.
                if (account.eStatementEnrollment != true && statementsEligible) {
                    startActivity(Intent(requireContext(), StatementEnrollmentActivity::class.java))
                } else if (account.eStatementEnrollment != true) {
                    viewModel.sendAction(SummaryAction.ShowIneligibilityAlert)
                }
            }
        }
    }

    /**
     * Replaces the host's fragment_container with the promotions list and adds it to the back
     * stack, so Back returns here.
     */
    private fun openPromotions() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PromoListFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }
}
