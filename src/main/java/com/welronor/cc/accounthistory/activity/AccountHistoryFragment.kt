/*
 * Shows an account's transaction history as a list of pending and processed items, or an empty
 * state with a tappable customer-service link when both lists are empty. Loading goes through
 * showPopUpOrLoad, which first offers a dialog while its persisted flag is unset. Otherwise it
 * binds lists already cached in the session, or collects the repository flow, gathers merchant IDs
 * and starts a provider search. The search callbacks attach providers to transactions, cache both
 * lists in the session and bind the adapter. skipNextResumeLoad stops the first onResume from
 * repeating the load that onViewCreated just began.
 */
package com.welronor.cc.accounthistory.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListDetailBinding
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.accounthistory.AccountHistoryViewModel
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.zalvolin.account.ZalvoLinTransaction
import state.AccountState
import app.tags.TagManager
import app.component.TrackingEvent
import search.ProviderSearchListener

class AccountHistoryFragment : BaseFragment(), BundleCallback, ProviderSearchListener {

    private lateinit var binding: ListDetailBinding
    private lateinit var viewModel: AccountHistoryViewModel

    /**
     * Rebuilt on every bind that has data and null until then, so sort-order changes that arrive
     * before the first bind are dropped.
     */
    var adapter: TransactionHistoryAdapter? = null
        private set

    /**
     * Assigned only when the repository emits OperationSuccess; both provider-search callbacks
     * read them, which is safe only because the search starts after that assignment.
     */
    lateinit var processedList: List<ZalvoLinTransaction>
    lateinit var pendingList: List<ZalvoLinTransaction>

    private var listener: HistoryListener? = null

    /**
     * Set true at the end of onViewCreated so the onResume that follows view creation does not
     * start a second load; that resume clears it again.
     */
    private var skipNextResumeLoad = false

    @Inject
    lateinit var accountRepo: AppDataRepository

    /**
     * Returns true when the dialog is shown, and then the caller skips loading. Loading resumes
     * only from the primary button. The dialog appears when flipIndicator contains the checked
     * character and the datastore flag is still unset.
     */
    private fun showFlipPopUpIfNeeded(): Boolean {
        val shouldShowPopUp = account!!.flipIndicator.contains("4") && !datastore.getFlipPopUpShown()
        return if (shouldShowPopUp) {
            val dialogListener = object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    analytics().logAccountActivityClick("button", "mcupgradedgotit")
                    // Persisting the flag before loading makes later showPopUpOrLoad calls go
                    // straight to loading.
                    datastore.persistFlipPopUpShown(true)
                    loadAccountHistory()
                }

                override fun onSecondaryClicked(dialog: AlertDialog) {
                    super.onSecondaryClicked(dialog)
                    analytics().logAccountActivityClick("button", "mcupgradedvisitwebsite")
                    // This button opens a web page but does not load the history, so the list
                    // stays hidden until a later resume or reload.
                    startActivity(WebViewActivity.newIntent(
                        context,
                        dynamicUrlManager.getNoAccountUrl(),
                        getString(R.string.maps_title),
                        45
                    ))
                }
            }
            Qualtrics.instance().registerViewVisit("view history")
            analytics().logAccountActivityPage()
            dialogHelper.showGotItDialogWithButtons(requireActivity(), dialogListener)
            true
        } else false
    }

    /**
     * Example: both lists empty hides the recycler, shows the empty-state scroll view, makes
     * section 0 INVISIBLE and creates no adapter.
     */
    private fun bindHistoryList(processed: List<ZalvoLinTransaction>, pending: List<ZalvoLinTransaction>) {
        val isEmpty = processed.isEmpty() && pending.isEmpty()
        binding.recyclerView.isVisible = !isEmpty
        binding.nestedScrollView.isVisible = isEmpty
        listener?.setSectionVisibility(0, if (isEmpty) View.INVISIBLE else View.VISIBLE)

        if (binding.recyclerView.isVisible) {
            adapter = TransactionHistoryAdapter(pending, processed, this)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@AccountHistoryFragment.context)
                adapter = this@AccountHistoryFragment.adapter
                // Every resume rebinds, so this guard stops divider decorations from stacking up
                // on the same RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        AppUtils.createDividerDecoration(context, layoutManager, false)
                    )
                }
            }
        }
    }

    fun setHistoryListener(listener: HistoryListener) {
        this.listener = listener
    }

    private fun setupLinkedText() {
        val accountTitle = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        val messageText = CardUtils.getCustomerServiceMessage(requireContext(), datastore, accountTitle)

        binding.emptyStateBinding.messageText.text = AppUtils.createLinkText(
            context, messageText, accountTitle,
            object : LinkClickListener() {
                override fun onClick(widget: View) {
                    analytics().logCallClick(accountTitle)
                    AppUtils.dialPhone(requireContext(), accountTitle)
                }
            }
        )
        // Without LinkMovementMethod the clickable span in the message text does not receive taps.
        binding.emptyStateBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListDetailBinding.inflate(inflater)
        return binding.root
    }

    /**
     * On failure the fetched lists are shown without providers and are not cached in the session,
     * so the next load fetches again.
     */
    override fun onProviderSearchFailure(errorCode: Int, message: String?) {
        bindHistoryList(processedList, pendingList)
        hideLoading()
    }

    /**
     * Only the first transaction in each list with a matching merchant id gets the provider,
     * because find stops at the first match. Example: processed items X and Y both with merchant
     * "A" leaves Y without one. Results with a null merchantID are skipped.
     */
    override fun onProviderSearchSuccess(response: ProviderSearchResponse?) {
        response!!.results.forEach { provider ->
            provider.merchantID?.let { merchantId ->
                processedList.find { it.merchantId == merchantId }?.provider = provider
                pendingList.find { it.merchantId == merchantId }?.provider = provider
            }
        }

        // Store the lists with their providers attached
        session.pendingItems = pendingList
        // Once cached, later loads take the session path in loadAccountHistory and skip the
        // repository.
        session.displayItems = processedList
        bindHistoryList(
            session.displayItems ?: emptyList(),
            session.pendingItems ?: emptyList()
        )
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        tagManager.trackEvent(TrackingEvent.VISITED_ACCOUNT_ACTIVITY.eventName)

        if (skipNextResumeLoad) {
            skipNextResumeLoad = false
        } else {
            // The list stays hidden until bindHistoryList shows it again, or it stays hidden if
            // the dialog is shown instead.
            binding.recyclerView.isVisible = false  // Hide during reload
            showPopUpOrLoad()                      // Show dialog or start loading
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BaseApplication.daggerComponent.inject(this)

        // Scoped to the activity, so the sort order is shared with whatever else uses this view
        // model there. The adapter re-sorts when it changes.
        viewModel = ViewModelProvider(requireActivity()).get(AccountHistoryViewModel::class.java)

        // Observe sort order changes
        viewModel.sortType.observe(viewLifecycleOwner, Observer { sortOrder ->
            adapter?.sortTransactions(sortOrder)
        })

        binding.emptyStateBinding.actionButton.setOnClickListener { handleReloadClick() }
        setupLinkedText()
        showPopUpOrLoad()
        // Set after the load starts so that only the immediately following onResume skips its
        // reload.
        skipNextResumeLoad = true
    }

    private fun handleReloadClick() {
        showPopUpOrLoad()
    }

    private fun showPopUpOrLoad() {
        // Check if we should show the flip popup first
        if (!showFlipPopUpIfNeeded()) {
            loadAccountHistory()
        }
    }

    /**
     * The repository is fetched only when both session lists are null or empty. Example: no
     * pending items but three cached processed items binds those three with no fetch.
     */
    private fun loadAccountHistory() {
        val account = account!!
        // Fetch from the repository only when nothing is cached yet
        if (session.pendingItems.isNullOrEmpty() && session.displayItems.isNullOrEmpty()) {
            showLoading()
            // Collection is tied to the fragment's lifecycle scope and ends with it.
            lifecycleScope.launch {
                accountRepo.fetchAccount(account.accountId, account.accountIdType)
                    .collect(AccountStateCollector())
            }
            // Returning here keeps the empty cached lists from being bound and flipping to the
            // empty state before the fetch completes.
            return
        }
        bindHistoryList(
            session.displayItems ?: emptyList(),
            session.pendingItems ?: emptyList()
        )
    }

    /**
     * Turns each emitted AccountState into UI work. States other than OperationSuccess and Error
     * fall through the when and do nothing.
     */
    private inner class AccountStateCollector : FlowCollector<AccountState> {
        override suspend fun emit(value: AccountState) {
            handleState(value)
        }

        private suspend fun handleState(state: AccountState) {
            when (state) {
                is AccountState.OperationSuccess -> {
                    // value is cast unchecked to a pair of lists: first is processed and second is
                    // pending. The bind waits for the provider search callbacks.
                    processedList = (state.value as Pair<List<ZalvoLinTransaction>, List<ZalvoLinTransaction>>).first
                    pendingList = (state.value as Pair<List<ZalvoLinTransaction>, List<ZalvoLinTransaction>>).second

                    val merchantIds = collectMerchantIds(processedList, pendingList)
                    providerSearchClient.getProviderByMerchantId(this@AccountHistoryFragment, merchantIds, 1)
                }
                is AccountState.Error -> {
                    // Shows the empty state directly. The lists and the session cache are left
                    // unchanged.
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyStateBinding.root.visibility = View.VISIBLE
                    hideLoading()
                }
            }
        }
    }

    /**
     * Example: pending [A] and processed [B, A] gives [A, B, A]. Empty inputs give an empty list.
     */
    fun collectMerchantIds(
        processed: List<ZalvoLinTransaction>,
        pending: List<ZalvoLinTransaction>
    ): List<String> {
        // Pending IDs come first, then processed IDs. Duplicates are kept as they are.
        val result = ArrayList<String>()
        (pending + processed).forEach { item ->
            result.add(item.merchantId)
        }
        return result
    }

    /**
     * The bundle comes from a row click in HistoryItemViewHolder and starts the details screen
     * from the host activity.
     */
    override fun openTransactionDetails(bundle: Bundle) {
        requireActivity().apply {
            startActivity(InflaterActivity.createIntent(context, 11, bundle))
        }
    }

    // Interface for communication with parent activities
    interface HistoryListener {
        fun onSectionSelected(step: Int)
        fun onSectionRemoved(step: Int)
        /**
         * This fragment calls it only with section 0, hiding that section while the history is
         * empty.
         */
        fun setSectionVisibility(step: Int, visibility: Int)
    }

    companion object {
        fun newInstance() = AccountHistoryFragment()
    }
}
