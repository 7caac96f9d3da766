/*
 * Lays out transaction history in up to two sections: scheduled transactions first, then a header
 * row, then processed transactions. The header exists only when both lists hold items; with one
 * list, every row is an item of that list. getItemViewType picks a row type, onCreateViewHolder
 * inflates a matching holder, and onBindViewHolder maps the row to a list index and routes it
 * through hooks that all end in bindTransactionItem. Provider search results are cached per
 * merchant ID and fetched page by page.
 */
package com.welronor.cc.accounthistory.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zalvolin.account.ZalvoLinTransaction as Transaction
import app.zalvolin.account.TransactionStatus
import app.providersearch.ProviderSearchClient
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.base.BaseApplication
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import javax.inject.Inject
import search.ProviderSearchListener

class TransactionHistoryAdapter(
    pendingTransactionList: List<Transaction>,
    transactionHistoryList: List<Transaction>,
    private val activityItemClickListener: BundleCallback,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProviderSearchListener {

    /**
     * Set by Dagger in init and used to request further provider pages.
     */
    @JvmField
    @Inject
    var presenter: ProviderSearchClient? = null

    /**
     * Injected state whose sortType picks the initial order and is rewritten on each recognised
     * sort.
     */
    @JvmField
    @Inject
    var accountHistoryView: AccountHistoryState? = null

    /**
     * Merchant ID to provider; a null value marks an ID that has been collected but has no
     * provider result yet.
     */
    val providers = HashMap<String, Provider?>()

    private var currentPage = 1

    private val VIEW_TYPE_SCHEDULED_ITEM = 1
    private val VIEW_TYPE_PROCESSED_HEADER = 2
    private val VIEW_TYPE_SCHEDULED_HEADER = 3
    private val VIEW_TYPE_PROCESSED_ITEM = 4

    /**
     * Copies of the constructor lists, so sorting reorders these and not the caller's lists.
     */
    private val scheduledTransactions = pendingTransactionList.toMutableList()
    private val processedTransactions = transactionHistoryList.toMutableList()

    /**
     * Injection must run before sorting, because the initial sort key is read from the injected
     * accountHistoryView; when that is null, no sort is applied.
     */
    init {
        BaseApplication.daggerComponent.inject(this)
        sortTransactions(accountHistoryView?.sortType)
    }

    /**
     * Rebinds from the position alone and shows a footer on the last item of each section. Example
     * with 3 scheduled and 2 processed: rows 0–2 are scheduled, row 3 is the header and rows 4–5
     * are processed. Row 5 uses index 5-3-1 = 1 and calls checkEndOfSection(2, 2), which shows the
     * footer.
     */
    private fun bindTransactionItem(holder: HistoryItemViewHolder, position: Int) {
        if (processedTransactions.isNotEmpty() && scheduledTransactions.isNotEmpty()) {
            if (position < scheduledTransactions.size) {
                val scheduledItem = scheduledTransactions[position]
                holder.bindScheduledItem(scheduledItem)
                holder.setStatusColor()
                // position + 1 is the 1-based count, so the footer shows on the row where it
                // equals the section size.
                checkEndOfSection(position + 1, scheduledTransactions.size, holder)
            } else {
                // the row at scheduledTransactions.size is the processed section header
                val processedItem = processedTransactions[position - scheduledTransactions.size - 1]
                holder.bindPostedItem(processedItem)
                checkEndOfSection(
                    position - scheduledTransactions.size,
                    processedTransactions.size,
                    holder
                )
            }
        } else if (processedTransactions.isNotEmpty()) {
            val transaction = processedTransactions[position]
            holder.bindPostedItem(transaction)
            checkEndOfSection(position + 1, processedTransactions.size, holder)
        } else if (scheduledTransactions.isNotEmpty()) {
            val transaction = scheduledTransactions[position]
            holder.bindScheduledItem(transaction)
            checkEndOfSection(position + 1, scheduledTransactions.size, holder)
        }
    }

    /**
     * Shows the footer only when the 1-based position equals the section size, which marks the
     * last row of a section.
     */
    private fun checkEndOfSection(
        position: Int,
        size: Int,
        holder: HistoryItemViewHolder
    ) {
        if (position == size) {
            holder.showFooter()
        }
    }

    /**
     * Each of these hooks ignores the transaction it receives and rebinds from the position
     * through bindTransactionItem. The cast therefore needs a holder built by one of the item
     * inflaters.
     */
    open fun bindDefaultItem(
        holder: RecyclerView.ViewHolder,
        transactionHistory: Transaction,
        position: Int
    ) {
        bindTransactionItem(holder as HistoryItemViewHolder, position)
    }

    open fun bindPostedItem(
        holder: RecyclerView.ViewHolder,
        transactionHistory: Transaction,
        position: Int
    ) {
        bindTransactionItem(holder as HistoryItemViewHolder, position)
    }

    open fun bindCanceledItem(
        holder: RecyclerView.ViewHolder,
        transactionHistory: Transaction,
        position: Int
    ) {
        bindTransactionItem(holder as HistoryItemViewHolder, position)
    }

    open fun bindProcessedHeader(holder: RecyclerView.ViewHolder) {
    }

    open fun bindScheduledHeader(holder: RecyclerView.ViewHolder) {
    }

    open fun bindScheduledItem(
        holder: RecyclerView.ViewHolder,
        transactionHistory: Transaction,
        position: Int
    ) {
        bindTransactionItem(holder as HistoryItemViewHolder,position)
    }

    open fun bindProcessedItem(
        holder: RecyclerView.ViewHolder,
        transactionHistory: Transaction,
        position: Int
    ) {
        bindTransactionItem(holder as HistoryItemViewHolder, position)
    }

    /**
     * Dispatches a processed row by status: POSTED, CANCELED and REJECTED go to their hooks, and
     * any other status goes to bindDefaultItem. A null transaction reaches the non-null assertion
     * in the default branch and throws.
     */
    private fun bindItemByStatus(position: Int, holder: RecyclerView.ViewHolder, transaction: Transaction?) {
        when (transaction?.status) {
            TransactionStatus.POSTED -> bindPostedItem(holder, transaction, position)
            TransactionStatus.CANCELED -> bindCanceledItem(holder, transaction, position)
            TransactionStatus.REJECTED -> bindCanceledItem(holder, transaction, position)
            else -> bindDefaultItem(holder, transaction!!, position)
        }
    }

    /**
     * Dispatches a scheduled-section row: a null transaction throws UnidentifiableItemException,
     * status SCHEDULED goes to bindScheduledItem, and any other status goes to bindProcessedItem.
     */
    private fun bindItemByType(position: Int, holder: RecyclerView.ViewHolder, transaction: Transaction?) {
        transaction ?: throw UnidentifiableItemException("THIS ITEM IS NOT IDENTIFIABLE")

        if (transaction.status == TransactionStatus.SCHEDULED)
            bindScheduledItem(
                holder,
                transaction,
                position
            )
        else bindProcessedItem(holder, transaction, position)
    }

    /**
     * Skips the scheduled rows and the header. Example: with 3 scheduled items, position 4 gives 4
     * - 3 - 1 = 0; with no scheduled items, the position is used as is.
     */
    open fun determinePostedPosition(position: Int): Int {
        return if (scheduledTransactions.isEmpty()) {
            position
        } else {
            position - scheduledTransactions.size - 1
        }
    }


    open fun determineScheduledPosition(position:Int): Int {
        return position
    }

    open fun inflateScheduledHeaderViewHolder(
        parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    open fun inflateProcessedHeaderViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return SectionHeaderViewHolder.inflate(parent)
    }

    open fun inflateScheduledItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HistoryItemViewHolder.inflate(parent, this, activityItemClickListener)
    }

    open fun inflateProcessedItemViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return HistoryItemViewHolder.inflate(parent, this, activityItemClickListener)
    }

    /**
     * Walks both lists, scheduled first, and returns each merchant ID not yet in providers once,
     * recording it with a null placeholder. Repeated calls therefore return only IDs seen for the
     * first time.
     */
    private fun collectUniqueMerchantIds(): List<String> {
        val uniqueMerchantIds = mutableListOf<String>()
        val listAll = arrayListOf<Transaction>()
        listAll.addAll(scheduledTransactions)
        listAll.addAll(processedTransactions)

        listAll.forEach {
            if (!providers.containsKey(it.merchantId)) {
                providers.put(it.merchantId,null)
                uniqueMerchantIds.add(it.merchantId)
            }
        }

        return uniqueMerchantIds
    }


    /**
     * The header row is counted only when both lists are non-empty. Example: 3 scheduled and 2
     * processed give 6, while 0 scheduled and 2 processed give 2.
     */
    override fun getItemCount(): Int {
        return when {
            processedTransactions.isNotEmpty() && scheduledTransactions.isNotEmpty() -> {
                1 + processedTransactions.size + scheduledTransactions.size
            }
            scheduledTransactions.isNotEmpty() -> {
                scheduledTransactions.size
            }
            processedTransactions.isNotEmpty() -> {
                processedTransactions.size
            }
            else -> 0
        }
    }

    /**
     * With only one non-empty list, every row is an item of that list; otherwise the row at index
     * scheduledTransactions.size is the header.
     */
    override fun getItemViewType(position: Int): Int {
        if (processedTransactions.isNotEmpty() && scheduledTransactions.isEmpty()) return VIEW_TYPE_PROCESSED_ITEM
        if (processedTransactions.isEmpty() && scheduledTransactions.isNotEmpty()) return VIEW_TYPE_SCHEDULED_ITEM
        return when {
            position < scheduledTransactions.size -> {
                VIEW_TYPE_SCHEDULED_ITEM
            }
            position == scheduledTransactions.size -> {
                VIEW_TYPE_PROCESSED_HEADER
            }
            else -> {
                VIEW_TYPE_PROCESSED_ITEM
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SCHEDULED_ITEM -> inflateScheduledItemViewHolder(parent)
            VIEW_TYPE_SCHEDULED_HEADER -> inflateScheduledHeaderViewHolder(parent)!!
            VIEW_TYPE_PROCESSED_HEADER -> inflateProcessedHeaderViewHolder(parent)
            VIEW_TYPE_PROCESSED_ITEM -> inflateProcessedItemViewHolder(parent)
            else -> inflateScheduledItemViewHolder(parent)
        }
    }


    /**
     * The view type is recomputed from the position, and each item branch converts the position to
     * an index in its own list before dispatching.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            VIEW_TYPE_SCHEDULED_HEADER ->{
                bindScheduledHeader(holder)
            }
            VIEW_TYPE_PROCESSED_HEADER ->{
                bindProcessedHeader(holder)
            }
            VIEW_TYPE_SCHEDULED_ITEM ->{
                bindItemByType(position,holder, scheduledTransactions[determineScheduledPosition(position)])
            }
            VIEW_TYPE_PROCESSED_ITEM ->{
                bindItemByStatus(position, holder, processedTransactions[determinePostedPosition(position)])
            }
        }
    }

    override fun onProviderSearchFailure(errorCode: Int, errorMessage: String) {

    }

    /**
     * Replaces each result's providers entry by merchant ID, skipping results without an ID, and
     * refreshes every row. While maxPage exceeds currentPage, it advances the page and requests it
     * for every distinct merchant ID in both lists, passing itself as the listener. Pages are
     * therefore chained until maxPage.
     */
    override fun onProviderSearchSuccess(providerSearchResponse: ProviderSearchResponse) {
        providerSearchResponse.results.forEach {
            if (it.merchantID != null) {
                providers.remove(it.merchantID)
                providers.put(it.merchantID!!, it)
            }
        }
        notifyDataSetChanged()

        val maxPage = providerSearchResponse.maxPage
        if (maxPage > currentPage) {
            currentPage += 1
            val merchantIds = (scheduledTransactions + processedTransactions).map { it.merchantId }.distinct()
            presenter?.getProviderByMerchantId(this, merchantIds, currentPage)
        }
    }

    private class UnidentifiableItemException(message:String): RuntimeException(message)

    /**
     * Every recognised key orders scheduled transactions by date ascending. Processed transactions
     * are ordered by amount or by post date, reversed for the descending keys, and the key is
     * written back to accountHistoryView. A null or unknown key leaves both lists as they were but
     * still refreshes the list.
     */
    fun sortTransactions(sortType: String?) {
        val compareByDate = Comparator<Transaction> { date1, date2 ->
            date1.date.compareTo(date2.date)

        }
        val compareByAmount = Comparator<Transaction> { amount1, amount2 ->
            amount1.amount.toDouble().compareTo(amount2.amount.toDouble())
        }

        val compareByPostDate = Comparator<Transaction> { name1, name2 ->
            name1.postDate.compareTo(name2.postDate)

        }

        when (sortType) {
            "PAYMENT_LARGE_TO_SMALL" -> {
                scheduledTransactions.sortWith(compareByDate)
                processedTransactions.sortWith(compareByAmount)
                // Reversing after the ascending sort puts the largest first, and equal amounts
                // also end up in reversed order.
                processedTransactions.reverse()
                accountHistoryView?.sortType = "PAYMENT_LARGE_TO_SMALL"
            }
            "DATE_NEW_TO_OLD" -> {
                scheduledTransactions.sortWith(compareByDate)
                processedTransactions.sortWith(compareByPostDate)
                processedTransactions.reverse()
                accountHistoryView?.sortType = "DATE_NEW_TO_OLD"
            }
            "DATE_OLD_TO_NEW" -> {
                scheduledTransactions.sortWith(compareByDate)
                processedTransactions.sortWith(compareByPostDate)
                accountHistoryView?.sortType = "DATE_OLD_TO_NEW"
            }
            "PAYMENT_SMALL_TO_LARGE" -> {
                scheduledTransactions.sortWith(compareByDate)
                processedTransactions.sortWith(compareByAmount)
                accountHistoryView?.sortType = "PAYMENT_SMALL_TO_LARGE"
            }
            else ->{

            }
        }
        notifyDataSetChanged()
    }

}
