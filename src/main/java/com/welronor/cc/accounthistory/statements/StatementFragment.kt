/*
 * Shows an account's statements by collecting StatementViewModel's state flow and sending each
 * result to a handler that switches among the not-enrolled, no-statements, statement-list and
 * error views. First setup runs once, when the fragment becomes visible through setMenuVisibility
 * or onResume: it reuses the statement list cached in the view model, or else checks enrollment
 * and fetches either statements or disclosure texts. Choosing a statement may first request
 * storage permission, using the PDF type as the request code, then downloads the PDF through the
 * view model and opens it in a viewer activity. Most handlers call resetState after consuming a
 * result, and navigation goes through the parent AccountHistoryPageFragment's pageListener.
 */
package com.welronor.cc.accounthistory.statements

import app.zalvolin.account.ZalvoLinListStatement
import app.zalvolin.account.ZalvoLinStatement
import app.zalvolin.account.StatementDisclosure
import app.ui.binding.StatementsBinding
import logging.Logger
import theme.ScreenBackground
import tracking.ScreenTrackingCoordinator

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.accounthistory.AccountHistoryPageFragment
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.composable.OverlayInfoMessage
import com.welronor.cc.isNotNull
import com.welronor.cc.isNull
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.statement.StatementEnrollmentActivity
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.architecture.helpers.toArrayList
import com.welronor.synchronysdk.utils.DateUtils

import java.io.File
import java.io.Serializable
import java.util.HashMap
import java.util.TreeSet

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements StatementSelectionListener, so the adapter built in showStatements reports statement
 * taps back through onStatementSelected.
 */
class StatementFragment : BaseFragment(), StatementSelectionListener {
    @Inject
    lateinit var screenTrackingCoordinator: ScreenTrackingCoordinator

    /**
     * Holds the statement tapped while a storage permission request is pending, so
     * onRequestPermissionsResult can open it once the answer arrives.
     */
    private var pendingStatement: ZalvoLinStatement? = null
    lateinit var binding: StatementsBinding
    /**
     * Stops a second error dialog from stacking on an open one; only the dialog's primary button
     * clears it.
     */
    private var errorDialogShowing = false
    /**
     * Makes setupListeners run once per fragment instance, whichever of setMenuVisibility or
     * onResume reaches it first.
     */
    private var initialLoadDone = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so viewModelFactory has been injected in onCreate before the first access.
     */
    private val viewModel: StatementViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StatementViewModel::class.java)
    }

    companion object {
        fun newInstance(): StatementFragment =
            StatementFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, because the lazy getter reads
        // viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StatementsBinding.inflate(inflater)

        // Collection runs only while the view is at least STARTED and restarts after each stop;
        // collectLatest cancels work for an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState().collectLatest { handleState(it) }
            }
        }

        return binding.root
    }

    /**
     * The view != null check skips calls that arrive before onCreateView, when binding is not yet
     * inflated; onResume then handles the first load.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && !initialLoadDone && view != null) {
            setupListeners()
            initialLoadDone = true
        }
    }

    /**
     * pdfType is reused as the permission request code, so onRequestPermissionsResult can recover
     * it; isPermissionRequest accepts only 0 and 2.
     */
    override fun onStatementSelected(
        zalvoLinStatement: ZalvoLinStatement,
        pdfType: Int,
    ) {
        showLoading()
        val hasPermission = hasStoragePermission()

        if (hasPermission) {
            openStatementPdf(zalvoLinStatement, pdfType)
        }

        if (!hasPermission) {
            pendingStatement = zalvoLinStatement
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                pdfType,
            )
        }
    }

    /**
     * A null statement does nothing. A type 2 PDF passes the statement's insert as filename, and
     * other types pass null. The answer comes back as FetchPdfSuccess or FetchPdfError in
     * handleState.
     */
    private fun openStatementPdf(
        zalvoLinStatement: ZalvoLinStatement?,
        pdfType: Int,
    ) {
        // Analytics are logged only when the adapter returns a label for this pdfType.
        zalvoLinStatement?.let { zalvoLinStatement ->
            StatementsAdapter.getPdfTypeLabel(pdfType, requireContext())
                ?.let { downloadTag ->
                    analytics().logStatementClick("view", downloadTag)
                }
            viewModel.downloadStatementPdf(
                accountId = account!!.accountId,
                accountIdType = account!!.accountIdType,
                date = zalvoLinStatement.statementDate,
                filename = if (pdfType == 2) zalvoLinStatement.insert else null,
                pdfType = pdfType,
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 800 is the request code handleEnrollmentResult uses to start
            // StatementEnrollmentActivity, so any return from enrollment, whatever resultCode,
            // refetches the account's statements.
            800 -> {
                Logger.debug("onActivityResult: EBILL_ENROLL_REQUEST_CODE")
                showLoading()
                viewModel.fetchAccountStatements(
                    account!!.accountId,
                    account!!.accountIdType,
                )
            }
        }
    }

    /**
     * With a pending statement, a request code of 0 or 2 and a non-empty result, this rechecks the
     * permissions instead of reading grantResults and either opens the PDF or clears the spinner.
     * An empty result or any other code clears the spinner and resets. With no pending statement
     * it only resets.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (pendingStatement != null) {
            if (isPermissionRequest(requestCode) && grantResults.isNotEmpty()) {
                val hasPermission = hasStoragePermission()
                if (hasPermission) {
                    openStatementPdf(pendingStatement, requestCode)
                }
                if (!hasPermission) {
                    hideLoading()
                    viewModel.resetState()
                }
                return
            }
            hideLoading()
            viewModel.resetState()
            return
        }
        viewModel.resetState()
    }

    /**
     * A page that is not visible returns here and waits for setMenuVisibility to run the first
     * load.
     */
    override fun onResume() {
        super.onResume()
        if (!isVisible) {
            return
        }
        if (!initialLoadDone) {
            setupListeners()
            initialLoadDone = true
        }
    }

    /**
     * When the view model already holds a list, it is published again with no network call.
     * Otherwise the enrollment check decides what to fetch.
     */
    private fun setupListeners() {
        setupActionListeners()
        if (viewModel.statementList.isNull()) {
            showEnrollmentState()
            return
        }
        publishStatements(viewModel.statementList)
    }

    /**
     * The result arrives as FetchStatementsSuccess or FetchStatementsError in handleState.
     */
    private fun loadStatements() {
        viewModel.fetchStatementList(
            accountId = account!!.accountId,
            accountIdType = account!!.accountIdType,
        )
    }

    private fun setupActionListeners() {
        binding.notEnrolledView.setStatementEbillEnrollClickListener {
            startEbillEnrollment()
        }
        binding.errorLayout.refreshButton.setOnClickListener {
            onRefreshClicked()
        }
    }

    /**
     * The list is stored on the session even when the fragment is detached; the views change only
     * while it is added.
     */
    private fun publishStatements(result: List<ZalvoLinStatement>?) {
        session.statements = result

        if (isAdded) {
            showStatements(result)
        }
    }

    /**
     * A null account or a null enrollment flag falls to the not-enrolled branch, just like false.
     */
    private fun showEnrollmentState() {
        parentNavigator.onSectionSelected(5)
        when (account?.eStatementEnrollment) {
            true -> showEnrolledContent()
            false -> showNotEnrolledContent()
            else -> showNotEnrolledContent()
        }
    }

    private fun showEnrolledContent() {
        binding.notEnrolledView.visibility = GONE
        showLoading()
        loadStatements()
    }

    /**
     * The disclosure texts fill the not-enrolled view through showDisclosure;
     * FetchStatementDataError only resets the state.
     */
    private fun showNotEnrolledContent() {
        showLoading()
        viewModel.fetchDisclosure()
        binding.notEnrolledView.visibility = VISIBLE
        screenTrackingCoordinator.trackScreen(this, "not_enrolled")
    }

    /**
     * A null list does nothing, not even resetState. Years come only from statements with
     * ebillAvailable, so a non-empty list in which none are available still shows the
     * no-statements layout.
     */
    private fun showStatements(zalvoLinStatementList: List<ZalvoLinStatement>?) {
        zalvoLinStatementList?.let { zalvoLinStatements ->
            binding.disclosureView.apply {
                visibility = VISIBLE
                setContent {
                    Box(
                        modifier = Modifier.background(ScreenBackground),
                    ) {
                        OverlayInfoMessage(
                            message =
                                buildAnnotatedString {
                                    append(getString(R.string.statement_disclosure))
                                },
                        )
                    }
                }
            }
            var statementYears: ArrayList<String>? = null
            if (zalvoLinStatements.isNotEmpty()) {
                statementYears = getStatementYears(zalvoLinStatements.toArrayList())
            }
            if (statementYears == null || statementYears.isEmpty()) {
                parentNavigator.onSectionSelected(3)
                screenTrackingCoordinator.trackScreen(this, "enrolled", "no_statements")
                binding.notEnrolledView.visibility = GONE
                binding.noStatementsLayout.root.visibility = VISIBLE

                // Create the full string once
                val fullText = "Visit Activity to view recent transactions on your account."
                val spannable = SpannableString(fullText)

                // Find the word to highlight
                val targetWord = "Activity"
                // "Visit " has 6 characters, so the span runs from 6 to 14 over the eight letters
                // of the word.
                val startIndex = fullText.indexOf(targetWord)
                val endIndex = startIndex + targetWord.length

                // Set color for the word
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.synchrony_orange, null)),
                    startIndex,
                    endIndex,
                    0,
                )

                // Make the word clickable too
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            analytics().logStatementClick("nostatement", "activity")
                            parentNavigator.onSectionRemoved(0)
                        }

                        // Replaces the default link styling so the word keeps the orange color and
                        // has no underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(R.color.synchrony_orange, null)
                            ds.isUnderlineText = false
                        }
                    },
                    startIndex,
                    endIndex,
                    0,
                )

                // Set the text and enable click behavior
                binding.noStatementsLayout.noStatementsMessage.text = spannable
                // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
                binding.noStatementsLayout.noStatementsMessage.movementMethod = LinkMovementMethod.getInstance()

                binding.statementsListView.visibility = GONE
                binding.errorLayout.root.visibility = GONE
            } else {
                parentNavigator.onSectionSelected(0)

                // Every other state view is hidden before the list is shown, so views from an
                // earlier state can't overlap it.
                binding.notEnrolledView.visibility = GONE
                binding.noStatementsLayout.root.visibility = GONE
                binding.statementsListView.visibility = GONE
                binding.errorLayout.root.visibility = GONE

                binding.statementsListView.visibility = VISIBLE
                // group wise statements
                val adapterData =
                    ZalvoLinListStatement(
                        groupStatementsByYear(zalvoLinStatements.toArrayList()),
                        zalvoLinStatements.toArrayList(),
                        getStatementYears(zalvoLinStatements.toArrayList()),
                    )
                val adapter =
                    StatementsAdapter(context, adapterData, this, analytics(), viewModel)
                binding.statementsListView.setAdapter(adapter)

                // Divider between statements
                binding.statementsListView.setChildDivider(requireContext().resources.getDrawable(R.drawable.statements_divisor, null))
                // Opens the first group so at least one year's statements show without a tap.
                binding.statementsListView.expandGroup(0)
            }
            viewModel.resetState() // Ensure state is reset after publishing
        }
    }

    /**
     * The year is the first four characters of date, so each date must be at least four characters
     * long or substring throws. The reverse-ordered TreeSet removes duplicates and sorts
     * descending as strings: "2023-05-01", "2024-01-15" and "2023-11-02" give ["2024", "2023"].
     */
    private fun getStatementYears(zalvoLinStatementList: ArrayList<ZalvoLinStatement>): ArrayList<String> {
        val years: TreeSet<String> =
            TreeSet<String>(Comparator.reverseOrder())
        for (zalvoLinStatement in zalvoLinStatementList.filter { it.ebillAvailable }.toArrayList()) {
            years.add(zalvoLinStatement.date.substring(0, 4))
        }
        return ArrayList<String>(years)
    }

    /**
     * presentYears.add returns true only the first time a year appears, so each year's list is
     * built once, each time by a full scan of filteredStatements. HashMap keeps no order; the
     * order comes from the separate year list.
     */
    private fun groupStatementsByYear(zalvoLinStatementList: ArrayList<ZalvoLinStatement>): HashMap<String, ArrayList<ZalvoLinStatement>> {
        val groupedStatement = HashMap<String, ArrayList<ZalvoLinStatement>>()
        if (zalvoLinStatementList.isEmpty()) {
            return groupedStatement
        }

        val presentYears: TreeSet<String> =
            TreeSet(Comparator.reverseOrder())

        val filteredStatements = zalvoLinStatementList.filter { it.ebillAvailable }.toArrayList()

        for (zalvoLinStatement in filteredStatements) {
            val year = zalvoLinStatement.date.substring(0, 4)
            if (presentYears.add(year)) {
                groupedStatement[year] = ArrayList(getStatementsForYear(year, filteredStatements))
            }
        }

        return groupedStatement
    }

    /**
     * Sorts newest first by the parsed date. Two statements whose dates parse to equal Calendars
     * compare as 0, so the TreeSet keeps only the first of them.
     */
    private fun getStatementsForYear(
        year: String,
        zalvoLinStatementList: ArrayList<ZalvoLinStatement>,
    ):
        Set<ZalvoLinStatement> {
        return TreeSet(
            Comparator { o1: ZalvoLinStatement, o2: ZalvoLinStatement ->
                DateUtils.dateStringToCalendar(o2.date)
                    .compareTo(DateUtils.dateStringToCalendar(o1.date))
            },
        ).apply {
            for (zalvoLinStatement in zalvoLinStatementList) {
                if (zalvoLinStatement.date.substring(0, 4) == year) {
                    add(zalvoLinStatement)
                }
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached. The dialog's refresh button only clears
     * the flag, resets the state and dismisses; it starts no reload.
     */
    private fun showErrorDialog(
        inflater: LayoutInflater,
        errorMessage: String,
    ) {
        requireContext().also {
            if (!errorDialogShowing) {
                errorDialogShowing = true
                LocatorDialog(inflater)
                    .setHeaderImageVisible(true)
                    .setHeaderImageResource(R.drawable.card_serv_err_icon)
                    .addText(AppUtils.getErrorMessage(errorMessage, requireContext()))
                    .setPrimaryText(R.string.refresh)
                    .setSecondaryEnabled(false)
                    .setPrimaryClickListener { dialog ->
                        errorDialogShowing = false
                        viewModel.resetState()
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    private val parentNavigator: AccountHistoryFragment.HistoryListener
        get() {
            // The cast throws unless this fragment is hosted inside AccountHistoryPageFragment.
            return (parentFragment as AccountHistoryPageFragment).pageListener
        }

    /**
     * Eligibility comes back as FetchStatementsEligibilitySuccess, handled by
     * handleEnrollmentResult, or as FetchStatementsEligibilityError, handled by handleError.
     */
    private fun startEbillEnrollment() {
        analytics().logStatementClick("notenrolled", "enrollnow")
        showLoading()
        viewModel.fetchStatementsEligibility(
            account!!.accountId,
            account!!.accountIdType,
        )
    }

    /**
     * On success the enrollment check runs again, so the views follow the account's current
     * enrollment flag; on failure the screen stays as it is.
     */
    private fun handleRefreshResult(success: Boolean) {
        viewModel.resetState()
        if (success && isAdded) {
            showEnrollmentState()
        }
    }

    /**
     * pdfType 0 takes the statement label and any other value takes the disclosure label, both
     * formatted with the date into the viewer title. A null file shows the error dialog and leaves
     * the state to be reset by its button.
     */
    private fun handlePdfResult(
        response: Pair<File, *>?,
        pdfType: Int,
        date: String,
    ) {
        val pdf = response?.first
        if (pdf.isNotNull()) {
            val pdfTypeStr =
                getString(if (pdfType == 0) R.string.statement_type else R.string.account_disclosure)
            openPdfViewer(
                getString(
                    R.string.account_statement_pdf_name,
                    date,
                    pdfTypeStr,
                ),
                response,
            )
            viewModel.resetState()
        } else {
            showErrorDialog(layoutInflater, getString(R.string.error_message_generic))
        }
    }

    /**
     * Launches enrollment with code 800, which onActivityResult matches; if the account is not
     * eligible, or the fragment is detached, the customer support dialog shows.
     */
    private fun handleEnrollmentResult(success: Boolean) {
        viewModel.resetState()
        if (success && isAdded) {
            startActivityForResult(Intent(requireActivity(), StatementEnrollmentActivity::class.java), 800)
        } else {
            showGenericError()
        }
    }

    /**
     * Null or empty fields keep the view's built-in texts.
     */
    private fun showDisclosure(result: StatementDisclosure) {
        with(binding.notEnrolledView) {
            with(result) {
                // Only non-empty texts replace the view's defaults
                noStatementsBody?.takeIf { it.isNotEmpty() }?.let { setNoStatementsBody(it) }

                enrollEStatementsHeader?.takeIf { it.isNotEmpty() }?.let { setEnrollEStatementsHeader(it) }

                enrollEStatementsBody?.takeIf { it.isNotEmpty() }?.let { setEnrollEStatementsBody(it) }
            }
        }
        viewModel.resetState()
    }

    /**
     * Only an exact match of this message gets the got-it dialog; any other text, including the
     * "Unspecified error" fallback, gets the customer support dialog.
     */
    private fun handleError(errorMsg: String) {
        viewModel.resetState()
        if (errorMsg == "We are unable to complete your request at this time. Please try again later.") {
            dialogHelper().showGotItDialogWithIcon(
                baseActivity,
                dialogHelper().createDialogListener(),
                "",
                null,
                getString(R.string.error_message_generic),
            )
        } else {
            showGenericError()
        }
    }

    /**
     * Shows the inline error layout, whose refresh button goes back through onRefreshClicked to
     * loadStatements.
     */
    private fun handleLoadError() {
        viewModel.resetState()
        showViewErrorState()
    }

    /**
     * Only the first successful load is cached and published. While a cached list exists, later
     * successes are dropped, but a failed load leaves the cache null, so a refresh can still fill
     * it.
     */
    private fun handleStatementsLoaded(statementsList: List<ZalvoLinStatement>?) {
        if (viewModel.statementList.isNull()) {
            viewModel.statementList = statementsList
            publishStatements(statementsList)
        } else {
            viewModel.resetState()
        }
    }

    private fun showViewErrorState() {
        viewModel.resetState()
        parentNavigator.onSectionSelected(4)
        binding.notEnrolledView.visibility = GONE
        binding.noStatementsLayout.root.visibility = GONE
        binding.statementsListView.visibility = GONE
        binding.errorLayout.root.visibility = VISIBLE
        showViewErrorText()
    }

    /**
     * The customer service label is both the link text and the number dialed when it is tapped.
     */
    private fun showViewErrorText() {
        val customerServiceLabel = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        val customerServiceMessage =
            CardUtils.getCustomerServiceMessage(requireContext(), datastore, customerServiceLabel)
        binding.errorLayout.errorMessage.text =
            AppUtils.createLinkText(
                baseActivity,
                customerServiceMessage,
                customerServiceLabel,
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        analytics().logCallClick(customerServiceLabel)
                        AppUtils.dialPhone(baseActivity, customerServiceLabel)
                    }
                },
            )
        binding.errorLayout.errorMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onRefreshClicked() {
        analytics().logStatementClick("viewerror", "refreshbutton")
        showLoading()
        loadStatements()
    }

    /**
     * The primary button and the inline link both dial csLabel; only the link logs a call click.
     */
    private fun showGenericError() {
        val csLabel = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        dialogHelper().showCustomerSupportDialog(
            baseActivity,
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    AppUtils.dialPhone(requireContext(), csLabel)
                }
            },
            String.format(getString(R.string.request_dialog_body), csLabel),
            "",
            csLabel,
            object : LinkClickListener() {
                override fun onClick(widget: View) {
                    analytics().logCallClick(csLabel)
                    AppUtils.dialPhone(baseActivity, csLabel)
                }
            },
        )
    }

    /**
     * Above API 32 (S_V2) this always returns true, so no permission is requested. On API 32 and
     * below, read and write must both be granted.
     */
    private fun hasStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            true
        } else {
            checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    /**
     * Does nothing when detached or when pdfPair is null. The File is put in the Bundle as a
     * Serializable, which File implements.
     */
    private fun openPdfViewer(
        activityTitle: String,
        pdfPair: Pair<File, *>?,
    ) {
        if (isAdded) {
            Logger.debug("Opening PDF - %s", pdfPair?.first ?: "null")
            pdfPair?.let {
                Bundle().apply {
                    putSerializable("activity_title", activityTitle)
                    putSerializable("RENDER_PDF_FILE", pdfPair.first as Serializable?)
                }.also {
                    requireActivity().startActivity(
                        InflaterActivity.createIntentWithSecondaryFlow(
                            requireContext(),
                            43,
                            0,
                            null,
                            it,
                        ),
                    )
                }
            }
        }
    }

    /**
     * These codes are the PDF types passed as request codes by onStatementSelected.
     */
    private fun isPermissionRequest(requestCode: Int) =
        requestCode == 0 ||
            requestCode == 2

    /**
     * Loading shows the spinner, Idle changes nothing, and every other state hides the spinner
     * before its handler runs.
     */
    private fun handleState(state: StatementFetchResult) {
        // The spinner shown for a load goes when its answer, success or error, arrives.
        if (state !is StatementFetchResult.StatementsLoading && state !is StatementFetchResult.StatementsIdle) hideLoading()
        when (state) {
            is StatementFetchResult.StatementsLoading -> {
                showLoading()
            }

            is StatementFetchResult.FetchStatementsSuccess -> {
                handleStatementsLoaded(state.response)
            }

            is StatementFetchResult.FetchStatementsError -> {
                handleLoadError()
            }

            is StatementFetchResult.StatementsIdle -> { }

            is StatementFetchResult.FetchPdfError -> {
                // Falls back to the generic message when the exception carries none.
                showErrorDialog(
                    layoutInflater,
                    state.response.message ?: getString(R.string.error_message_generic),
                )
            }

            is StatementFetchResult.FetchPdfSuccess -> {
                handlePdfResult(state.response, state.pdfType, state.date)
            }

            is StatementFetchResult.FetchZalvoLinAccountResult -> {
                handleRefreshResult(state.success)
            }

            is StatementFetchResult.FetchStatementsEligibilitySuccess -> {
                handleEnrollmentResult(state.isEligible)
            }

            is StatementFetchResult.FetchStatementDataSuccess -> {
                showDisclosure(state.result)
            }

            is StatementFetchResult.FetchStatementDataError -> {
                viewModel.resetState()
            }

            is StatementFetchResult.FetchStatementsEligibilityError -> {
                handleError(state.error.message ?: "Unspecified error")
            }
        }
    }
}
