/*
 * Binds one transaction row of the history list in one of two modes, scheduled or posted. Each
 * mode sets the description, formatted amount, date text, icon and footer. Both modes store the
 * transaction and an icon-type label and attach a row click handler. That handler logs an
 * analytics click, serializes the transaction and the provider it held at bind time to JSON with
 * Gson, and passes them with the label in a bundle to the BundleCallback. The injected fields are
 * filled in init, so they are ready before any bind.
 */
package com.welronor.cc.accounthistory.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardLayoutBinding
import app.zalvolin.account.ZalvoLinTransaction
import app.zalvolin.account.PaymentType
import app.zalvolin.account.TransactionStatus
import zalvolin.analytics.ScreenAnalytics
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.getItemString
import com.welronor.cc.hasText
import com.welronor.cc.persistence.Datastore
import resources.ColorResolver
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.utils.FormattingUtils
import java.util.Locale
import javax.inject.Inject

class HistoryItemViewHolder(
    view: View,
    private var adapter: TransactionHistoryAdapter,
    private var listener: BundleCallback
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun inflate(parent: ViewGroup, adapter: TransactionHistoryAdapter,
                   listener: BundleCallback) =
            HistoryItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_item_layout, parent, false),
                adapter, listener)
    }

    /**
     * Scheduled rows here use it to gray out the amount. Posted rows never reset the colour.
     */
    fun setStatusColor() {
        val color = itemView.context.resources.getColor(R.color.card_background_gray)
        binding.amountText.setTextColor(color)
    }

    fun showFooter() {
        binding.footer.visibility = View.VISIBLE
    }

    /**
     * Scheduled rows always use the scheduled icon and build the date from transaction.date
     * through a status-dependent format string.
     */
    fun bindScheduledItem(transaction: ZalvoLinTransaction) {
        this.historyItem = transaction
        setClickListener(transaction.provider)

        iconType = "SCHEDULED_ICON"

        // Each resource is a format string with a placeholder for the date. SCHEDULED picks one,
        // and every other status picks the other.
        val format = if (transaction.status == TransactionStatus.SCHEDULED) {
            itemView.context.getString(R.string.ac_activity_sch_item_messagetbp)
        } else {
            itemView.context.getString(R.string.ac_activity_sch_item_message)
        }

        binding.descriptionText.text = getStatusText(transaction)
        binding.amountText.text = FormattingUtils.getFormattedAmount(transaction.amount)

        // Set scheduled icon
        val drawable = ColorResolver.getDrawable(itemView.context, R.drawable.scheduled_list_icon)
        binding.icon.setImageDrawable(drawable)

        // The month abbreviation is uppercased with the default locale before it is inserted into
        // the format.
        val formattedDate = FormattingUtils.getFormattedDate(
            transaction.date, "MMM dd, yyyy"
        ).uppercase(Locale.getDefault())
        binding.dateText.text = String.format(format, formattedDate)
        binding.footer.visibility = View.VISIBLE

        // The provider field is looked up only when the merchant id has text, so otherwise it
        // keeps the value from the previous bind of this recycled holder.
        if (transaction.merchantId.hasText()) {
            provider = adapter.providers[transaction.merchantId]
        }

        setStatusColor()
    }

    /**
     * Posted rows take their date from postDate and show it without a surrounding format string.
     */
    fun bindPostedItem(transaction: ZalvoLinTransaction) {
        this.historyItem = transaction
        setClickListener(transaction.provider)

        provider = adapter.providers[transaction.merchantId]
        binding.descriptionText.text = getStatusText(transaction)
        binding.amountText.text = FormattingUtils.getFormattedAmount(transaction.amount)

        // CANCELED and REJECTED rows get the canceled icon. Other rows show the payment icon only
        // for PAYMENT. Otherwise the icon is hidden and its drawable cleared, so a recycled row
        // does not keep a previous icon.
        when (transaction.status) {
            TransactionStatus.CANCELED, TransactionStatus.REJECTED -> {
                binding.icon.visibility = View.VISIBLE
                val drawable = ColorResolver.getDrawable(itemView.context, R.drawable.canceled_icon)
                binding.icon.setImageDrawable(drawable)
                iconType = "CANCELLED_ICON"
            }
            else -> {
                if (transaction.paymentType == PaymentType.PAYMENT) {
                    binding.icon.visibility = View.VISIBLE
                    val drawable =
                        ColorResolver.getDrawable(itemView.context, R.drawable.postedpaymenticon)
                    binding.icon.setImageDrawable(drawable)
                } else {
                    binding.icon.visibility = View.GONE
                    binding.icon.setImageDrawable(null)
                }
                iconType = "POSTED_ICON"
            }
        }

        val dateStr = FormattingUtils.getFormattedDate(
            transaction.postDate, "MMM dd, yyyy"
        ).uppercase(Locale.getDefault())
        binding.dateText.text = dateStr
        binding.footer.visibility = View.VISIBLE
    }

    /**
     * The transaction's own description wins when non-empty. Example: an empty description with
     * status CANCELED gives the ac_activity_rejected string. Statuses not listed give an empty
     * string.
     */
    private fun getStatusText(transaction: ZalvoLinTransaction): String {
        return transaction.description.takeIf { it.isNotEmpty() }
            ?: when (transaction.status) {
                TransactionStatus.REJECTED -> getItemString(R.string.ac_activity_rejected_pending)
                TransactionStatus.CANCELED -> getItemString(R.string.ac_activity_rejected)
                TransactionStatus.SCHEDULED, TransactionStatus.PROCESSING, TransactionStatus.PENDING ->
                    getItemString(R.string.ac_activity_pending)
                else -> ""
            }
    }

    /**
     * Logs the analytics click on every call, which means once per row tap, and puts three strings
     * into the bundle: transaction JSON, provider JSON and the icon label.
     */
    private fun buildDetailsBundle(provider: Provider?): Bundle {
        analyticsManager.logAccountActivityClick("button", "viewdetails")
        return Bundle().apply {
            val gson = Gson()
            // historyItem is lateinit but is assigned before setClickListener in both binds, so no
            // click can reach this before it is set.
            val transactionJson = GsonInstrumentation.toJson(gson, historyItem)
            val officeJson = GsonInstrumentation.toJson(gson, provider)
            putString("HISTORY_ITEM_JSON", transactionJson)
            putString("OFFICE", officeJson)
            putString("ICON_TYPE", iconType)
        }
    }

    private fun handleItemClick(provider: Provider?) {
        val bundle = buildDetailsBundle(provider)
        listener.openTransactionDetails(bundle)
    }

    /**
     * Replaces the listener left by a previous bind of this recycled holder and captures the
     * provider passed in at this bind.
     */
    private fun setClickListener(provider: Provider?) {
        binding.rowContainer.setOnClickListener {
            handleItemClick(provider)
        }
    }

    @Inject
    lateinit var datastore: Datastore

    @Inject
    lateinit var analyticsManager: ScreenAnalytics

    /**
     * Bound once from itemView at construction, so every bind reuses the same views.
     */
    private val binding: CardLayoutBinding =
        CardLayoutBinding.bind(itemView)

    private var provider: Provider? = null
    private lateinit var historyItem: ZalvoLinTransaction
    private var iconType: String? = null

    /**
     * Fills datastore and analyticsManager from the app's Dagger component when the holder is
     * created.
     */
    init {
        BaseApplication.daggerComponent.inject(this)
    }
}
