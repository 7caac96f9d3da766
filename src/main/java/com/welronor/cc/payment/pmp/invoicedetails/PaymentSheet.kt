/*
 * Builds its whole layout in code: an amount field, a hidden error line and an update button in a
 * padded vertical layout. The three limits are public fields that the opener sets before showing
 * the sheet. The button parses the typed amount and checks it against the smallest limit it can
 * read. It then either shows the error line or posts the result and closes.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welronor.cc.R
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CurrencyTextWatcher

/**
 * Lets the user pay part of the invoice now. The amount must be above zero and within the invoice
 * amount, the provider's payment cap and the available credit (each when known); a valid amount
 * is posted under request key "1" as "Amount" (plain number, e.g. "150.00") and the sheet closes.
 */
class PaymentSheet : BottomSheetDialogFragment() {
    /**
     * The limits are display strings. Null or unparsable ones are skipped and do not constrain the
     * amount.
     */
    var transactionAmount: String? = null
    var paymentCap: String? = null
    var availableCredit: String? = null

    companion object {
        fun create() = PaymentSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val amountField = EditText(context).apply {
            // A decimal number keyboard. The currency watcher formats the text as the user types.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            hint = getString(R.string.pmp_enter_payment_amount)
            addTextChangedListener(CurrencyTextWatcher(this, true))
        }
        val errorText = TextView(context).apply { visibility = View.GONE }
        val button = Button(context).apply { text = getString(R.string.update) }
        button.setOnClickListener {
            // Currency symbols are stripped before parsing. Empty or unparsable text counts as 0.0
            // and is therefore rejected.
            val amount = AppUtils.removeCurrencySymbols(amountField.text.toString()).toDoubleOrNull() ?: 0.0
            // The smallest readable limit wins. For example, invoice 500.00, cap 300.00 and
            // unknown credit give 300.00. With no readable limit this is null, and only the
            // above-zero rule applies.
            val limit = listOfNotNull(transactionAmount, paymentCap, availableCredit)
                .mapNotNull { AppUtils.removeCurrencySymbols(it).toDoubleOrNull() }
                .minOrNull()
            if (amount <= 0.0 || (limit != null && amount > limit)) {
                errorText.text = getString(R.string.enter_amount_error)
                errorText.visibility = View.VISIBLE
            } else {
                // Always two decimals in US form whatever the device locale, for example 150.5
                // becomes 150.50.
                setFragmentResult("1", bundleOf("Amount" to String.format(java.util.Locale.US, "%.2f", amount)))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16 dp to pixels for the padding.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(amountField)
            addView(errorText)
            addView(button)
        }
    }
}
