/*
 * Runs the PMP payment details step, where the user enters two name fields, an invoice or patient
 * id, a payment amount and a date of service; each field is checked as it is typed. onViewCreated
 * attaches filters, text watchers and focus listeners and then calls onScreenVisible.
 * onScreenVisible restores the edit state, merges provider caps into session.pmpConfig, works out
 * the amount limits, fills the fields from the stored transaction and lays out the date consent
 * area. The host PMPFragment's main action is enabled only while isFormValid passes. On continue,
 * the form is persisted through datastore and then either goes straight to PaymentReviewFragment
 * or asks the SDK for promotions, whose callbacks hide this view and show the next fragment.
 */
package com.welronor.cc.payment.pmp.transactiondetails

import com.welronor.cc.base.BaseApplication
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.isNotEmpty
import com.welronor.cc.isNull
import com.welronor.cc.isVisible
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment
import com.welronor.cc.setAccessibilityError
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CurrencyTextWatcher
import com.welronor.cc.utils.DateHelper
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.ProcedureDateDialog
import com.welronor.cc.utils.SystemUtils
import com.welronor.cc.webservices.pmp.models.ConfigurationProperties
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionCallback
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.utils.DateUtils
import app.ui.binding.FormBinding
import logging.Logger
import app.notification.PaymentDetails
import org.apache.commons.lang3.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Implements PmpPromotionCallback so it can pass itself to syfSdk.fetchPmpPromotions. The toolbar
 * and main button belong to a PMPFragment found by tag. Every call on it goes through a nullable
 * reference, so a missing host only skips those calls.
 */
class PmpPaymentDetailsFragment : BaseFragment(), PmpPromotionCallback {

    /**
     * Used to parse the stored date text in loadServiceDate and, through dateFormat, to format a
     * newly picked date, so stored and displayed dates share one shape.
     */
    private val dateFormatPattern = "MM/dd/yyyy"
    /**
     * Anchored at both ends, so the whole text must match: an optional dollar sign and sign, one
     * to three digits, more three-digit groups with optional commas, and an optional two-digit
     * fraction. $1,234.50 matches; 12.5 does not, because the fraction needs exactly two digits,
     * and validatePaymentAmount then treats it as a missing amount.
     */
    private val amountPattern = "^[\\$]?[+\\-]?[0-9]{1,3}(?:,?[0-9]{3})*(?:\\.[0-9]{2})?\$"
    /**
     * Left margin of the consent checkbox while a future date shows it; otherwise all four margins
     * use margin.
     */
    private val negativeMargin = -24

    private lateinit var binding: FormBinding
    /**
     * In-memory transaction being edited. It is assigned from datastore in onViewCreated before
     * onScreenVisible reads it, and replaced each time the data is persisted.
     */
    private lateinit var transactionData: PaymentDetails
    /**
     * Bounds of the service date, set by applyDateRange; maxDate also decides isFutureDate.
     */
    private lateinit var maxDate: Calendar
    private lateinit var minDate: Calendar

    private lateinit var fontOpenSansRegular: Typeface
    private lateinit var fontOpenSansSemibold: Typeface

    /**
     * Stays 0 in this class and is used for the consent checkbox margins other than the
     * future-date left one.
     */
    private var margin = 0
    private var pmpFragment: PMPFragment? = null
    /**
     * Chosen date of service. It is null until loadServiceDate or the date dialog sets it, and
     * showDatePicker opens nothing while it is null.
     */
    private var selectedDate: Calendar? = null

    /**
     * True when the selected date is after the current cutoff and before maxDate;
     * validateDisclaimer then requires the consent checkbox.
     */
    private var isFutureDate = false
    /**
     * Set by both save methods when the stored phone value differs from the amount field text.
     */
    private var amountChanged = false
    private var availableCredit = 0f
    private var maxAmount = 0f
    private var minAmount = 0f
    private var promoThreshold = 0f
    /**
     * Compared exactly in getAmountError, so only an amount of exactly 0 gives PAYMENT_TOO_LOW.
     */
    private var zeroAmount = 0f
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Written by validatePaymentAmount and read by showAmountError to pick the message, so it
     * holds the last validation result.
     */
    private var paymentError = PmpPaymentError.NO_ERROR
    /**
     * Kept so onConfigurationChanged can dismiss and rebuild a dialog that is showing.
     */
    private var dateDialog: ProcedureDateDialog? = null


    /**
     * Run by the host's main action button. Focus moves to the button row after the keyboard is
     * hidden, so the field being edited loses focus before validation. When the form passes, the
     * main action stays disabled while promotions load; onPromotionSuccess,
     * onNoPromotionsAvailable and handlePromotionError turn it back on.
     */
    private val continueAction = Runnable {
        analytics().logEnterDetailsClick("button", "continue")
        SystemUtils.hideKeyboard(activity)
        binding.buttonRow.requestFocus()

        if (isFormValid()) {
            showLoading()
            pmpFragment?.setMainActionEnabled(false)
            // Must come before fetchPromotions, which reads the amount from
            // datastore.pmpTransactionData rather than from the view.
            saveTransactionData()
            fetchPromotions()
        }
    }


    /**
     * Restores the normal checkbox drawable that validateDisclaimer may have swapped for the error
     * one, then recomputes the main action state. linkText is shown only while the checkbox is
     * visible and unchecked.
     */
    private val disclaimerListener =
        CompoundButton.OnCheckedChangeListener { buttonView, _ ->
            buttonView.setButtonDrawable(R.drawable.form_checkbox)
            val isFormValid = isFormValid()
            pmpFragment?.setMainActionEnabled(isFormValid)
            binding.linkText.visibility =
                if (!binding.rememberCheckBox.isChecked() && binding.rememberCheckBox.isVisible()) View.VISIBLE else View.GONE
        }


    /**
     * Only ever enables the main action; disabling is left to the watchers that call isFormValid.
     */
    private fun onAmountFocusLost(hasFocus: Boolean) {
        if (!hasFocus && isFormValid()) {
            pmpFragment?.setMainActionEnabled(true)
        }
    }

    /**
     * Caps phoneInput at 50 characters: a 55-character paste keeps its first 50, with the cursor
     * at the end. setText fires the watchers again with 50 characters, so the second pass leaves
     * the text alone before revalidating.
     */
    private fun limitFirstName(text: String) {
        if (text.length > 50) {
            binding.phoneInput.setText(text.subSequence(0, 50))
            binding.phoneInput.setSelection(50)
        }
        val isFormValid = isFormValid()
        pmpFragment?.setMainActionEnabled(isFormValid)
    }

    /**
     * Same 50-character cap and revalidation as limitFirstName, applied to zipInput.
     */
    private fun limitLastName(text: String) {
        if (text.length > 50) {
            binding.zipInput.setText(text.subSequence(0, 50))
            binding.zipInput.setSelection(50)
        }
        val isFormValid = isFormValid()
        pmpFragment?.setMainActionEnabled(isFormValid)
    }

    /**
     * Caps codeInput at 30 characters, cursor at the end, then revalidates the form.
     */
    private fun limitInvoiceNumber(text: String) {
        if (text.length > 30) {
            binding.codeInput.setText(text.subSequence(0, 30))
            binding.codeInput.setSelection(30)
        }
        val isFormValid = isFormValid()
        pmpFragment?.setMainActionEnabled(isFormValid)
    }

    /**
     * The filters hold no state, so one instance of each is shared by every field it is assigned
     * to.
     */
    private val nameFilter = NameFilter()
    private val accountFilter = AccountNumberFilter()

    /**
     * Removes every character other than ASCII letters and digits from the inserted text, so
     * pasting AB-12 3 inserts AB123. Because the cleaned text is always returned, it is what gets
     * inserted, even when nothing was removed.
     */
    private class AccountNumberFilter: InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return source?.subSequence(start, end)?.replace(Regex("[^a-zA-Z0-9]"), "")
        }
    }

    /**
     * Keeps ASCII letters only: O'Neil becomes ONeil, and spaces, digits and accented letters are
     * dropped.
     */
    private class NameFilter: InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return source?.subSequence(start, end)?.replace(Regex("[^a-zA-Z]"), "")
        }
    }

    /**
     * Copies the views into the in-memory transactionData without persisting; onPause uses it so
     * that populateFields can refill the fields later. amountChanged is computed before phone is
     * overwritten, since comparing afterwards would always find them equal.
     */
    private fun saveFormToTransactionData() {
        amountChanged = transactionData.phone?.toString() != binding.passwordInput.text.toString()

        transactionData.apply {
            setAccountNumber(session.account?.accountId)
            phone = binding.passwordInput.text.toString()
            firstName = binding.phoneInput.text.toString()
            lastName = binding.emailInput.text.toString()
            zipCode = binding.zipInput.text.toString()
            dateOfBirth = binding.primaryButton.text.toString()
            email = binding.codeInput.text.toString()
            isActive = binding.rememberCheckBox.isChecked()
        }
    }

    /**
     * Same view-to-field mapping as saveFormToTransactionData, but written into the datastore
     * object, persisted, and then adopted as transactionData. populateFields reads the same fields
     * back into the same views.
     */
    private fun saveTransactionData() {
        val data = datastore.pmpTransactionData
        amountChanged = data.phone?.toString() != binding.passwordInput.text.toString()

        data.apply {
            setAccountNumber(session.account?.accountId)
            phone = binding.passwordInput.text.toString()
            firstName = binding.phoneInput.text.toString()
            lastName = binding.emailInput.text.toString()
            zipCode = binding.zipInput.text.toString()
            dateOfBirth = binding.primaryButton.text.toString()
            email = binding.codeInput.text.toString()
            isActive = binding.rememberCheckBox.isChecked()
        }

        datastore.persistPmpTransactionData(data)
        transactionData = data
    }

    /**
     * Called from the text watchers of all four text fields, so an edit in any one of them trims
     * all four.
     */
    private fun trimNameFields() {
        trimWhitespace(binding.codeInput)
        trimWhitespace(binding.phoneInput)
        trimWhitespace(binding.emailInput)
        trimWhitespace(binding.zipInput)
    }

    // Strips leading and trailing characters with a code up to and including the space.
    private fun trimWhitespace(editText: EditText) {
        val source = editText.text.toString()
        // Leaves the field untouched unless it holds some whitespace, which avoids a setText and
        // the watcher calls it would trigger.
        if (source.length > 0 && StringUtils.containsWhitespace(source)) {
            var start = 0
            var end = source.length - 1
            var adjustStart = true

            // Moves start forward past leading characters up to space, then switches to moving end
            // backward past trailing ones. For "  Ann " start stops at 2 and end at 4, leaving
            // Ann. For an all-space text start passes end, the loop ends and the result is empty.
            while (start <= end) {
                val index = if (adjustStart) start else end
                val charValue = source.get(index).code <= 32

                if (adjustStart) {
                    if (!charValue) {
                        adjustStart = false
                    } else {
                        start++
                    }
                } else if (!charValue) {
                    break
                } else {
                    end--
                }
            }

            // end is inclusive, hence end + 1.
            editText.setText(source.subSequence(start, end + 1).toString())
        }
    }

    /**
     * Logs the tap, then shows a one-button help dialog with the patient id text.
     */
    private fun showPatientHelp() {
        analytics().logEnterDetailsClick("button", "patienthelp")

        dialogHelper.showGotItDialog(
            activity as BaseActivity?,
            dialogHelper.createDialogListener(),
            resources.getString(R.string.patient_id_help_msg),
            null,
            resources.getString(R.string.got_it_capitalized)
        )
    }

    /**
     * Logs the tap, then shows the same kind of one-button dialog with the invoice help text.
     */
    private fun showInvoiceHelp() {
        analytics().logEnterDetailsClick("button", "invoicehelp")
        dialogHelper.showGotItDialog(
            activity as BaseActivity?,
            dialogHelper.createDialogListener(),
            resources.getString(R.string.invoice_even_no_help_msg),
            null, resources.getString(R.string.got_it))
    }

    /**
     * Builds a new ProcedureDateDialog around selectedDate on each call and keeps it in
     * dateDialog. The lambda stores the picked Calendar and writes it, formatted, into
     * primaryButton, which fires that button's watcher and so updateDateOfServiceView. It also
     * unchecks the consent box so a new date needs new consent, and hides the date error.
     */
    private fun showDatePicker() {
        dateDialog = selectedDate?.let {
            ProcedureDateDialog(requireContext(), session.pmpConfig, it,
                { dateSelected ->
                    this.selectedDate = dateSelected
                    binding.primaryButton.setText(dateFormat?.format((selectedDate as Calendar).time))
                    binding.primaryButton.setTextColor(resources.getColor(R.color.pmp_date_text, null))
                    binding.primaryButton.setTypeface(fontOpenSansSemibold)
                    binding.rememberCheckBox.isChecked = false
                    binding.errorText.visibility = View.GONE
                })
        }

        dateDialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Cancelling shows the required-field error only while primaryButton still shows its
            // placeholder label.
            dialog.setOnCancelListener {
                val invoiceUnset = isInvoiceUnset()
                if (invoiceUnset) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = resources.getString(R.string.required_field)
                    binding.errorText.contentDescription = resources.getString(R.string.required_field)
                } else {
                    binding.errorText.visibility = View.GONE
                }
            }
            dialog.show()
        }
    }

    /**
     * Stores the response with isPendingReview cleared and persists it before hiding this view and
     * showing ChoosePromoFragment.
     */
    override fun onPromotionSuccess(response: PmpPromotionResponse) {
        datastore.pmpTransactionData.let {
            it.promotionResponse = response
            it.isPendingReview = false
            datastore.persistPmpTransactionData(it)
            transactionData = it
        }

        hideLoading()
        pmpFragment?.setMainActionEnabled(true)
        binding.root.visibility = View.GONE
        pmpFragment?.showFragment(ChoosePromoFragment.newInstance())
    }

    override fun onPromotionFailure() {
        // Uses the same -1 code that fetchPromotions passes for missing provider data.
        handlePromotionError(-1)
    }

    /**
     * Parses stored date text in the server timezone; if parsing yields null, selectedDate keeps
     * the current server time. Without stored text it starts from the current cutoff calendar, the
     * same base that applyDateRange uses.
     */
    private fun loadServiceDate() {
        val dateString = transactionData.dateOfBirth
        if (isNotEmpty(dateString)) {
            selectedDate = DateUtils.getCalendarInServerTimezone()
            val date = DateUtils.getServerSimpleDateFormat(dateFormatPattern).parse(dateString)
            date?.let {
                selectedDate!!.setTime(date)
            }
        } else {
            selectedDate = DateHelper.getCurrentCutoffCalendar()
        }
    }

    /**
     * Turns the main action back on and shows a one-button dialog; this view stays visible with
     * the entered values.
     */
    override fun onNoPromotionsAvailable() {
        hideLoading()
        pmpFragment?.setMainActionEnabled(true)
        val locatorDialog: LocatorDialog = LocatorDialog(layoutInflater)
        locatorDialog.setHeaderImageVisible(true)
        locatorDialog.addTextResource(R.string.pmp_no_promotions_found_provider_message)
        locatorDialog.setPrimaryText(R.string.ok)
        locatorDialog.setPrimaryClickListener { locatorDialog.dismiss() }
        locatorDialog.setSecondaryEnabled(false)
        locatorDialog.show()
    }

    /**
     * Builds both bounds from the current cutoff calendar. With futureValidDays "30" and
     * pastValidDays "90", maxDate is the cutoff plus 29 days and minDate the cutoff minus 90 days.
     * A missing configuration or property leaves that bound at the cutoff itself.
     */
    private fun applyDateRange(configuration: PMPConfiguration?) {
        val futureDays = configuration?.configurationProperties?.futureValidDays?.toInt()?.minus(1)
        val pastNegative = configuration?.configurationProperties?.pastValidDays?.toInt()?.times(-1)

        minDate = DateHelper.getCurrentCutoffCalendar()
        maxDate = DateHelper.getCurrentCutoffCalendar()

        pastNegative?.let { minDate.add(Calendar.DATE, it) }
        futureDays?.let { maxDate.add(Calendar.DATE, it) }
    }

    private fun restoreEditState() {
        // After a return from review, the stored isPendingReview flag is copied into
        // transactionData, then cleared and persisted in the store. configureFragment reads the
        // copy to choose the edit title and the Update label.
        if (datastore.pmpTransactionData.isPendingReview) {
            Logger.info("Transaction Data has data, screen is being edited.")
            transactionData.isPendingReview = datastore.pmpTransactionData.isPendingReview
            val data = datastore.pmpTransactionData
            data.isPendingReview = false
            datastore.persistPmpTransactionData(data)
        }

        configureFragment()
    }

    /**
     * Installs an empty ConfigurationProperties in the session when no configuration exists and
     * derives limits from it; a conversion that fails there ends in the error dialog of
     * applyAmountLimits.
     */
    private fun createDefaultConfiguration() {
        val config = PMPConfiguration().apply {
            configurationProperties = ConfigurationProperties()
        }
        session.pmpConfig = config
        applyAmountLimits(config)
    }

    /**
     * Shared failure path: turns the main action back on, logs the error and shows the code dialog
     * for errorCode.
     */
    private fun handlePromotionError(errorCode: Int) {
        hideLoading()
        pmpFragment?.setMainActionEnabled(true)
        analytics().logErrorByCode(23, "System Error")
        dialogHelper.showErrorCodeDialog(requireContext(), errorCode)
    }

    /**
     * Order matters. restoreEditState must read the review flag before anything else, and provider
     * caps must be merged before applyAmountLimits reads them. The date is loaded before the
     * fields are filled, and updateDateOfServiceView runs last with no focus shift. The ssn is
     * logged before clearStoredSSN blanks it.
     */
    fun onScreenVisible() {
        Qualtrics.instance().registerViewVisit("pmp payment details")
        analytics().logEnterDetailsPage(datastore.pmpTransactionData.ssn ?: "")

        binding.root.visibility = View.VISIBLE

        restoreEditState()
        applyPromoConfiguration()

        if (selectedDate.isNull()) {
            loadServiceDate()
        }

        populateFields()
        dateFormat = DateUtils.getServerSimpleDateFormat(dateFormatPattern)

        setupListeners()
        showAccountSummary()
        updateDateOfServiceView(false)
        clearStoredSSN()
    }

    /**
     * Blanks the ssn both in memory and in the store, then persists, but only when the store holds
     * a non-empty one.
     */
    private fun clearStoredSSN() {
        if (isNotEmpty(datastore.pmpTransactionData.ssn)) {
            transactionData.ssn = ""
            val data = datastore.pmpTransactionData
            data.ssn = ""
            datastore.persistPmpTransactionData(data)
        }
    }

    /**
     * With a session configuration, provider caps are merged in before limits are read; without
     * one, a default is created.
     */
    private fun applyPromoConfiguration() {
        val configuration = session.pmpConfig
        if (configuration != null) {
            applyProviderOverrides()
            applyAmountLimits(configuration)
        } else {
            createDefaultConfiguration()
        }
    }

    // Provider-specific caps take precedence over the general configuration.
    private fun applyProviderOverrides() {
        val config = session.pmpConfig
        val defaultProps = session.pmpConfig?.configurationProperties
        val provider = datastore.pmpTransactionData.provider

        if (provider == null) {
            return
        }

        // Only the date caps and the maximum amount can come from the provider; the minimum and
        // the promo threshold always come from the default properties. For example, prePayDateCap
        // 14 with a default futureValidDays of "30" gives "14". The merged object replaces the
        // properties on the session config, so every later reader sees it.
        val props = ConfigurationProperties().apply {
            futureValidDays = provider.prePayDateCap?.toString() ?: defaultProps?.futureValidDays
            maxValidAmount = provider.paymentCap?.toString() ?: defaultProps?.maxValidAmount
            minValidAmount = defaultProps?.minValidAmount
            promoThreshold = defaultProps?.promoThreshold
            pastValidDays = provider.postPayDateConsumerCap?.toString() ?: defaultProps?.pastValidDays
        }

        config?.configurationProperties = props
    }

    private fun applyAmountLimits(configuration: PMPConfiguration) {
        // Any of the four float conversions throwing skips the ones after it. It then leads to a
        // dialog whose primary button clears the stored transaction and finishes the activity with
        // RESULT_OK.
        try {
            minAmount = configuration.configurationProperties.minValidAmount.toFloat()
            maxAmount = configuration.configurationProperties.maxValidAmount.toFloat()
            promoThreshold = configuration.configurationProperties.promoThreshold.toFloat()
            availableCredit = account.availableCredit.toFloat()
        } catch (e: Exception) {
            analytics().logErrorByCode(23, "Technical Error")
            val listener: DialogHelper.DialogListener = object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    datastore.clearPmpTransactionData()
                    transactionData = datastore.pmpTransactionData

                    activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }
            }

            dialogHelper.showErrorCodeDialogWithListener(requireContext(), listener,
                "11111".toInt())
        }

        // Depends on isFutureDate, which on first entry is still false until
        // updateDateOfServiceView runs later in onScreenVisible.
        binding.rememberCheckBox.text = if (isFutureDate) {
            binding.rememberCheckBox.isFocusable = true
            resources.getString(R.string.future_date_consent,
                session.pmpConfig?.configurationProperties?.futureValidDays)
        } else ""
    }

    /**
     * Shows the promo notice only for a numeric amount that is at least minAmount and below
     * promoThreshold. With a minimum of 200 and a threshold of 500, 300 shows it, while 100 and
     * 600 hide it. Non-numeric text hides it at once.
     */
    private fun updatePromoNotice(amount: CharSequence?) {
        val amountValue = AppUtils.helper.removeCurrencySymbols(amount.toString())
        if (amountValue.toFloatOrNull() == null) {
            binding.emailLabel.visibility = View.GONE
            return
        }
        if (amountValue.toFloat() >= minAmount) {
            binding.emailLabel.visibility = View.VISIBLE
            binding.emailLabel.text = resources.getString(R.string.available_promo_scroll,
                "$" + session.pmpConfig?.configurationProperties?.promoThreshold)
        } else if (amountValue.toFloat() < minAmount) {
            binding.emailLabel.visibility = View.GONE
        }

        if (!isPaymentBelowThreshold(amountValue)) {
            binding.emailLabel.visibility = View.GONE
        }
    }

    /**
     * Empty text counts as not below, so such an amount would take the promotion lookup path. With
     * a threshold of 500, $450.00 counts as below.
     */
    private fun isPaymentBelowThreshold(amountPaid: String): Boolean {
        val value = AppUtils.helper.removeCurrencySymbols(amountPaid)
        return isNotEmpty(value) && value.toFloat() < promoThreshold
    }

    /**
     * Returns true when codeInput is empty, the opposite sense of validateFirstName. It never
     * shows an error itself; the empty-field error comes from the focus-lost handler.
     */
    private fun validateInvoice(): Boolean {
        var hasEmptyFields = false
        val invoiceText = binding.codeInput.text
        if (invoiceText.isNullOrEmpty()) {
            hasEmptyFields = true
        } else {
            clearFieldError(binding.codeLayout, false)
            binding.codeLayout.setError(null)
            binding.codeLayout.setErrorContentDescription(null)
        }
        return hasEmptyFields
    }

    /**
     * Returns true and swaps in the error drawable only when a future date is selected and consent
     * is unchecked; disclaimerListener swaps it back.
     */
    private fun validateDisclaimer(): Boolean {
        if (isFutureDate && !binding.rememberCheckBox.isChecked()) {
            binding.rememberCheckBox.setButtonDrawable(R.drawable.form_checkbox_error)
            return true
        }
        return false
    }

    /**
     * Needs accountLast4 to hold at least four characters. The content description passes the four
     * digits separately so they are spoken one by one.
     */
    private fun showAccountSummary() {
        binding.subtitleText.text = "${AppUtils.helper.buildFullName(account.firstName, "", account.lastName)} (..." + account.accountLast4 + ")"
        val accountChars = account.accountLast4.toCharArray()
        binding.subtitleText.contentDescription = "${AppUtils.helper.buildFullName(account.firstName, "", account.lastName)}${String.format(", ZalvoLin last four of account number: %s %s %s %s",
            accountChars[0], accountChars[1], accountChars[2], accountChars[3])}"
    }

    /**
     * Adds another CurrencyTextWatcher to the amount field, attaches the consent listener, then
     * refills the fields.
     */
    private fun setupListeners() {
        val currencyWatcher = CurrencyTextWatcher(binding.passwordInput, true)
        binding.rememberCheckBox.setOnCheckedChangeListener(disclaimerListener)
        binding.passwordInput.addTextChangedListener(currencyWatcher)

        populateFields()
    }

    /**
     * Writes only non-empty values, so a field keeps its current text when the stored value is
     * empty. Writing primaryButton fires updateDateOfServiceView, and writing passwordInput fires
     * the amount watchers.
     */
    private fun populateFields() {
        if (isNotEmpty(transactionData.firstName)) binding.phoneInput.setText(transactionData.firstName)
        if (isNotEmpty(transactionData.lastName)) binding.emailInput.setText(transactionData.lastName)
        if (isNotEmpty(transactionData.zipCode)) binding.zipInput.setText(transactionData.zipCode)
        if (isNotEmpty(transactionData.dateOfBirth)) {
            binding.primaryButton.setText(transactionData.dateOfBirth)
            binding.primaryButton.setText(transactionData.dateOfBirth)
        }

        if (isNotEmpty(transactionData.email))
            binding.codeInput.setText(transactionData.email)
        if (isNotEmpty(transactionData.phone))
            binding.passwordInput.setText(transactionData.phone)

        binding.rememberCheckBox.setChecked(transactionData.isActive)
    }

    // Every check runs so that each field shows its own error state.
    private fun isFormValid(): Boolean {
        val nameErrors = hasNameErrors()
        val amountError = validatePaymentAmount()
        val disclaimerError = validateDisclaimer()
        val invoiceError = validateInvoice()
        val dateError = hasDateOfServiceError()

        return !(nameErrors || amountError || disclaimerError || invoiceError || dateError)
    }

    /**
     * True while primaryButton still shows the placeholder label in place of a date.
     */
    private fun isInvoiceUnset() = binding.primaryButton.text == resources.getString(R.string.muv_account_options_label)

    /**
     * An error is either the visible date error or a primaryButton that still shows its
     * placeholder label.
     */
    private fun hasDateOfServiceError() = binding.errorText.isVisible() || binding.primaryButton.text.toString() == resources.getString(R.string.muv_account_options_label)

    /**
     * Returns true and clears the error, resetting the bottom margin, when phoneInput has text; an
     * empty field returns false without showing an error.
     */
    private fun validateFirstName(): Boolean {
        val nameText = binding.phoneInput.text
        if (nameText.isNullOrEmpty()) {
            return false
        }
        clearFieldError(binding.phoneLayout, true)

        return true
    }

    /**
     * Same as validateFirstName for zipInput, without the margin reset.
     */
    private fun validateLastName(): Boolean {
        val text = binding.zipInput.text
        if (text.isNullOrEmpty()) {
            return false
        }
        clearFieldError(binding.zipLayout, false)

        return true
    }

    /**
     * Both validators always run, so each clears its own error even if the other field is empty.
     */
    private fun hasNameErrors(): Boolean {
        val firstNameValid = validateFirstName()
        val lastNameValid = validateLastName()
        return !firstNameValid || !lastNameValid
    }

    /**
     * Keeps only the part of the text that matches amountPattern; no match counts as empty and
     * gives THIS_IS_REQUIRED. Returns true when any error is found.
     */
    private fun validatePaymentAmount(): Boolean {
        var amount = ""
        binding.passwordInput.text?.let { text ->
            amount = AppUtils.helper.removeCurrencySymbols(Regex(amountPattern).find(text.toString())?.value) ?: ""
        }

        val isValid = isNotEmpty(amount)

        if (isValid) {
            paymentError = getAmountError(amount)
        }
        if (!isValid) {
            paymentError = PmpPaymentError.THIS_IS_REQUIRED
        }

        return paymentError != PmpPaymentError.NO_ERROR
    }

    // When the amount exceeds both limits, the lower of the two decides which error is shown.
    private fun getAmountError(amountString: String): PmpPaymentError {
        // Examples: with available credit 500 and a maximum of 1000, 1200 exceeds both and gives
        // EXCEED_AVAILABLE_CREDIT. With credit 2000 and a maximum of 1000, 2500 gives
        // PAYMENT_TOO_HIGH. 0 gives PAYMENT_TOO_LOW.
        val amount = amountString.toFloat()
        return when {
            amount > availableCredit && amount > maxAmount -> {
                when {
                    availableCredit == maxAmount -> PmpPaymentError.EXCEED_AVAILABLE_CREDIT
                    availableCredit > maxAmount -> PmpPaymentError.PAYMENT_TOO_HIGH
                    else -> PmpPaymentError.EXCEED_AVAILABLE_CREDIT
                }
            }
            amount > availableCredit -> PmpPaymentError.EXCEED_AVAILABLE_CREDIT
            amount > maxAmount -> PmpPaymentError.PAYMENT_TOO_HIGH
            amount == zeroAmount -> PmpPaymentError.PAYMENT_TOO_LOW
            else -> PmpPaymentError.NO_ERROR
        }
    }

    // Amounts below the promotional threshold skip the promotion lookup and go straight to review.
    private fun fetchPromotions() {
        if (isPaymentBelowThreshold(binding.passwordInput.text.toString())) {
            hideLoading()
            binding.root.visibility = View.GONE
            pmpFragment?.showFragment(PaymentReviewFragment.newInstance())
            datastore.pmpTransactionData.let {
                it.isPendingReview = false
                datastore.persistPmpTransactionData(it)
                transactionData = it
            }
            return
        }

        val data = datastore.pmpTransactionData
        // A missing provider, merchant id or payment cap each ends in handlePromotionError(-1),
        // which turns the main action back on.
        val provider = data.provider ?: return handlePromotionError(-1)
        val merchantId = provider.merchantID ?: return handlePromotionError(-1)

        data.phone?.let {
            // The cap is cut to whole units by toInt, so 1500.75 is sent as 1500.
            val paymentCap = provider.paymentCap?.toDouble() ?: return handlePromotionError(-1)
            syfSdk.fetchPmpPromotions(merchantId, AppUtils.helper.removeCurrencySymbols(it),
                paymentCap.toInt().toString(), account.accountId, this)
        }
    }

    /**
     * Defaults to shifting focus, which is what the date watcher uses; onScreenVisible passes
     * false. A future date shows the mandatory consent checkbox and hides helpText; any other date
     * hides the checkbox and shows the same string resource's text in helpText. Nothing happens
     * while selectedDate is null.
     */
    private fun updateDateOfServiceView(shouldShiftFocus: Boolean = true) {
        selectedDate?.let { date ->
            isFutureDate = date.timeInMillis > DateHelper.getCurrentCutoffCalendar().timeInMillis && date.before(maxDate)

            val scheduleText = if (isFutureDate) {
                R.string.future_date_consent
            } else {
                R.string.paperless_statement_consent
            }

            val days = session.pmpConfig?.configurationProperties?.futureValidDays
            val text = resources.getString(scheduleText, days)

            binding.rememberCheckBox.apply {
                setText(text)
                contentDescription = text
                setFocusable(true)
            }

            if (isFutureDate) {
                binding.rememberCheckBox.visibility = View.VISIBLE
                binding.rememberCheckBox.setButtonDrawable(resources.getDrawable(R.drawable.form_checkbox, null))
                binding.rememberCheckBox.buttonDrawable?.setVisible(true, false)

                binding.linkText.visibility =
                    if (!binding.rememberCheckBox.isChecked() && binding.rememberCheckBox.isVisible()) View.VISIBLE else View.GONE
                binding.rememberCheckBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.rememberCheckBox.setFocusable(true)
                binding.helpText.visibility = View.GONE
            } else {
                binding.rememberCheckBox.visibility = View.GONE
                binding.linkText.visibility = View.GONE
                binding.helpText.text = text
                binding.helpText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.helpText.visibility = View.VISIBLE
            }

            binding.rememberCheckBox.isClickable = isFutureDate
            (binding.rememberCheckBox.layoutParams as ViewGroup.MarginLayoutParams).also {
                if (isFutureDate) {
                    it.setMargins(negativeMargin, margin, margin, margin)
                } else it.setMargins(margin, margin, margin, margin)
                binding.rememberCheckBox.layoutParams = it
            }

            // If primaryButton cannot take focus, focus goes to the consent checkbox when it is
            // visible and focusable, and otherwise to codeInput.
            if (shouldShiftFocus) {
                if (!binding.primaryButton.requestFocus(View.FOCUS_DOWN)) {
                    if (binding.rememberCheckBox.isVisible() && binding.rememberCheckBox.isFocusable) {
                        binding.rememberCheckBox.requestFocus()
                    } else binding.codeInput.requestFocus()
                }
            }

            val isFormValid = isFormValid()
            pmpFragment?.setMainActionEnabled(isFormValid)
        }
    }

    /**
     * Runs isFormValid first so paymentError is current before the message is chosen.
     * EXCEED_AVAILABLE_CREDIT formats availableCredit into its message.
     */
    private fun showAmountError() {
        val isFormValid = isFormValid()
        pmpFragment?.setMainActionEnabled(isFormValid)

        when (paymentError) {
            PmpPaymentError.PAYMENT_TOO_LOW ->
                showFieldError(binding.passwordLayout,false,
                    resources.getString(R.string.payment_amount_grater, 0))
            PmpPaymentError.PAYMENT_TOO_HIGH ->
                showFieldError(binding.passwordLayout,false,
                    resources.getString(R.string.pmp_payment_amount_exceeded))
            PmpPaymentError.EXCEED_AVAILABLE_CREDIT ->
                showFieldError(binding.passwordLayout,false,
                    resources.getString(R.string.insufficient_credit, availableCredit))
            PmpPaymentError.THIS_IS_REQUIRED ->
                showFieldError(binding.passwordLayout,false, resources.getString(R.string.required_field))
            PmpPaymentError.NO_ERROR -> clearFieldError(binding.passwordLayout,false)
            else -> {}
        }
    }

    /**
     * Null when no fragment has that tag; requireActivity throws if the fragment is detached.
     */
    private fun findPmpFragment(): PMPFragment? = requireActivity().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment?

    private fun configureFragment() {
        // The main action starts disabled and is turned on only by later validation.
        pmpFragment = findPmpFragment()
        pmpFragment?.apply {
            showProgress(60)
            setToolbarTitle(if (transactionData.isPendingReview) R.string.edit_your_payment else R.string.toolbar_transaction)
            setMainActionText(if (transactionData.isPendingReview) R.string.update else R.string.button_continue)
            setMainActionEnabled(false)
            setCancelButtonText(R.string.no_thanks)
            setMainActionRunnable(continueAction)
            setMenuMode(2)
            setButtonContainerVisible(true)
            setScrollView(binding.contentScrollView)
        }
    }

    /**
     * Only phoneLayout passes true, giving it an 8-pixel bottom margin while the error shows;
     * clearFieldError sets it back to 0.
     */
    private fun showFieldError(container: TextInputLayout?, shouldUpdateLayoutParams: Boolean, message: String) {
        container?.isErrorEnabled = true
        container?.setError(message)
        container?.setErrorContentDescription(message)

        if (shouldUpdateLayoutParams) {
            val params = container?.layoutParams as? LinearLayout.LayoutParams
            val wrapper = LinearLayout.LayoutParams(params)
            wrapper.setMargins(0, 0, 0, 8)
            container?.layoutParams = wrapper
        }
    }

    /**
     * Clears both the error text and its spoken description before disabling the error.
     */
    private fun clearFieldError(container: TextInputLayout?, shouldUpdateLayoutParams: Boolean) {
        container?.error = null
        container?.setErrorContentDescription(null)
        container?.isErrorEnabled = false

        if (shouldUpdateLayoutParams) {
            val params = container?.layoutParams as? LinearLayout.LayoutParams
            val wrapper = LinearLayout.LayoutParams(params)
            wrapper.setMargins(0, 0, 0, 0)
            container?.layoutParams = wrapper
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before onViewCreated, which uses datastore and session at once.
        binding = FormBinding.inflate(inflater)
        // The base services (session, datastore, analytics, SDK) are filled from the graph.
        BaseApplication.daggerComponent.inject(this)

        fontOpenSansRegular = Typeface.createFromAsset(activity?.assets, "font/opensans_regular.ttf")
        fontOpenSansSemibold = Typeface.createFromAsset(activity?.assets, "font/opensans_semibold.ttf")
        return binding.root
    }

    /**
     * transactionData is taken from the store before onScreenVisible, which reads it, runs at the
     * end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val robotoLight = AppUtils.helper.loadFontRegular(context)
        transactionData = datastore.pmpTransactionData

        // minDate and maxDate come from session.pmpConfig as it is now, before onScreenVisible
        // merges provider caps into it.
        applyDateRange(session.pmpConfig)
        binding.rememberCheckBox.typeface = robotoLight
        binding.footerText.setOnClickListener { showInvoiceHelp() }
        binding.secondaryButton.setOnClickListener { showPatientHelp() }
        binding.primaryButton.setOnClickListener { showDatePicker() }

        // This focus listener is replaced by the one set further down, which also calls
        // onAmountFocusLost.
        binding.passwordInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onAmountFocusLost(hasFocus) }
        binding.passwordInput.addTextChangedListener(CurrencyTextWatcher(binding.passwordInput, true))
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Reads the field text rather than s, so it sees the text as left by the other
            // watchers.
            override fun afterTextChanged(s: Editable?) {
                updatePromoNotice(binding.passwordInput.text)
            }
        })

        // codeInput has two watchers: trimming, then the 30-character cap, called in the order
        // they were added.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trimNameFields()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { limitInvoiceNumber(it.toString()) }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trimNameFields()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { limitFirstName(it.toString()) }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trimNameFields()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.zipInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trimNameFields()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.zipInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { limitLastName(it.toString()) }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Validates and shows the amount message on every change of the amount text.
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showAmountError()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Any change of the date text, from populateFields or the dialog, lays out the consent
        // area again and revalidates.
        binding.primaryButton.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateDateOfServiceView()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Assigning the arrays replaces any filters set on the views; emailInput also accepts at
        // most one character.
        binding.codeInput.filters = arrayOf<InputFilter>(accountFilter)
        binding.phoneInput.filters = arrayOf<InputFilter>(nameFilter)
        binding.zipInput.filters = arrayOf<InputFilter>(nameFilter)
        binding.emailInput.filters = arrayOf<InputFilter>(nameFilter, InputFilter.LengthFilter(1))

        binding.phoneLayout.typeface = fontOpenSansRegular
        binding.cityLayout.typeface = fontOpenSansRegular
        binding.zipLayout.typeface = fontOpenSansRegular
        binding.codeLayout.typeface = fontOpenSansRegular
        binding.passwordLayout.typeface = fontOpenSansRegular

        // Empty-field errors appear only when focus leaves a field; they are cleared by the
        // validators once text exists.
        binding.phoneInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> showEmptyFieldError(v, hasFocus, binding.phoneLayout, true, resources.getString(R.string.required_field)) }
        binding.zipInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> showEmptyFieldError(v, hasFocus, binding.zipLayout, false, resources.getString(R.string.required_field)) }
        binding.codeInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> showEmptyFieldError(v, hasFocus, binding.codeLayout, false, resources.getString(R.string.required_field)) }
        binding.passwordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            showEmptyFieldError(v, hasFocus, binding.passwordLayout, false, resources.getString(R.string.required_field))
            onAmountFocusLost(hasFocus)
        }

        // Each lambda is written to yield true when the field is in error: the name validators
        // return true when valid, so they are negated, while validateInvoice and
        // validatePaymentAmount already return true on error.
        binding.phoneInput.setAccessibilityError("firstname required") { !validateFirstName() }
        binding.zipInput.setAccessibilityError("lastname required") { !validateLastName() }
        binding.codeInput.setAccessibilityError("invoice number or patient id required") { validateInvoice() }
        binding.passwordInput.setAccessibilityError("payment amount required") { validatePaymentAmount() }
        // Runs last, once every listener is attached, so the values it writes into the fields pass
        // through the watchers.
        onScreenVisible()
    }

    override fun onPause() {
        // Keeps the typed values in memory only; saveTransactionData is what persists them.
        saveFormToTransactionData()
        super.onPause()
    }

    /**
     * Shows the error only when focus is leaving an empty TextInputEditText; it never clears an
     * error.
     */
    private fun showEmptyFieldError(view: View, hasFocus: Boolean, container: TextInputLayout?, shouldUpdateLayoutParams: Boolean, message: String) {
        (view as? TextInputEditText)?.let {
            it.text?.let {
                if (!hasFocus && it.isEmpty()) {
                    showFieldError(container, shouldUpdateLayoutParams, message)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A dialog that is showing is rebuilt from selectedDate so it is laid out again for the
        // new configuration; a dismissed one is left alone.
        dateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                showDatePicker()
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): PmpPaymentDetailsFragment = PmpPaymentDetailsFragment()
    }
}
