/*
 * Collects a card account number, an optional security code, the last four SSN digits and a date
 * of birth, then starts a username-retrieval request through syfSdk(). Each field has a focus
 * listener and a text watcher that feed showFieldError and clearFieldError, so error labels, tint
 * and accessibility text stay in step with the input. When the account field loses focus, its
 * first 8 digits go to a card-type lookup, and onPLCCDCSuccess then shows or hides the
 * security-code section through isDualCard. submitForm runs both validators before sending
 * anything, and a successful verification pushes RSAQuestionFragment on top of this form.
 */
package com.welronor.cc.forgot.username

import logging.Logger
import app.ui.binding.FormBinding3
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.dpToPx
import com.welronor.cc.forgot.RSAQuestionFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AccessibilityAnnouncer
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.DateHelper
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCErrorResponse
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCResponse
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsErrorResponse
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

@Instrumented
class ForgotUsernameFragment : BaseFragment(), ForgotUsernameVerifyDetailsCallback, PLCCDCCallback {
    companion object {
        @JvmStatic
        fun newInstance(flowType: Int): ForgotUsernameFragment {
            return create(flowType)
        }

        /**
         * Stores the flow type under "flow_type". getFlowType reads it back through
         * requireArguments, so an instance made without this factory throws when that value is
         * first needed.
         */
        fun create(flowType: Int): ForgotUsernameFragment {
            val bundle = Bundle()
            bundle.putInt("flow_type", flowType)
            val signInHelpFragment = ForgotUsernameFragment()
            signInHelpFragment.arguments = bundle
            return signInHelpFragment
        }
    }

    /**
     * Holds false until a card-type lookup reports "DC". It decides whether the security-code
     * section is visible and validated, and whether "Y" or "N" is sent on submit.
     */
    private var isDualCard = false
    /**
     * Assigned in onCreateView. Any listener or callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormBinding3

    /**
     * Runs every check instead of stopping at the first one, so all too-short fields show their
     * errors together. An empty field is skipped here because validateRequiredFields reports it.
     * For example, a 10-digit account number fails the 16-digit minimum.
     */
    private fun validateFieldLengths(): Boolean {
        var isValid = true
        if ((binding.accountNumber.length() < 16) && binding.accountNumber.length() != 0) {
            showFieldError(
                binding.accountNumberHeader,
                binding.forgotUsernameAccError,
                binding.accountNumber,
                getString(R.string.account_number_minimum_error)
            )
            isValid = false
        }
        // The security code is checked only while buttonContainer is visible, which
        // onPLCCDCSuccess sets for dual cards.
        if ((binding.buttonContainer.visibility == View.VISIBLE) && (binding.securityCode.length() < 3) && binding.securityCode.length() != 0) {
            showFieldError(
                binding.securityCodeHeader,
                binding.securityError,
                binding.securityCode,
                getString(R.string.security_code_minimum_error)
            )
            isValid = false
        }
        if ((binding.lastFourSsn.length() < 4) && binding.lastFourSsn.length() != 0) {
            showFieldError(
                binding.ssnHeader,
                binding.lastFourError,
                binding.lastFourSsn,
                getString(R.string.last_four_ssn_minimum_error)
            )
            isValid = false
        }
        // 14 is the length of a completely formatted date of birth, including the separators that
        // onDobTextChanged inserts.
        if ((binding.dobField.length() < 14) && binding.dobField.length() != 0) {
            showFieldError(
                binding.dobHeader,
                binding.dobError,
                binding.dobField,
                getString(R.string.dob_minimum_error)
            )
            // Returning here gives the same result as setting isValid, because this is the last
            // check.
            return false
        }
        return isValid
    }

    /**
     * Shows the "required" message for each empty field, so the user sees every missing value
     * after one submit attempt.
     */
    private fun validateRequiredFields(): Boolean {
        var isValid = true
        if ((binding.accountNumber.length() == 0)) {
            showFieldError(
                binding.accountNumberHeader,
                binding.forgotUsernameAccError,
                binding.accountNumber,
                getString(R.string.account_number_error)
            )
            isValid = false
        }
        if ((binding.buttonContainer.visibility == View.VISIBLE) && binding.securityCode.length() == 0) {
            showFieldError(
                binding.securityCodeHeader,
                binding.securityError,
                binding.securityCode,
                getString(R.string.security_enter_code)
            )
            isValid = false
        }
        if (binding.lastFourSsn.length() == 0) {
            showFieldError(
                binding.ssnHeader,
                binding.lastFourError,
                binding.lastFourSsn,
                getString(R.string.enter_last_four)
            )
            isValid = false
        }
        if (binding.dobField.length() == 0) {
            showFieldError(
                binding.dobHeader,
                binding.dobError,
                binding.dobField,
                getString(R.string.enter_dob_mmdd)
            )
            return false
        }
        return isValid
    }


    /**
     * Logs a help click under the analytics event that matches the flow type (12 or 13), then
     * opens the security-code help dialog for every flow.
     */
    private fun onHelpClicked() {
        when (getFlowType()) {
            12 -> {
                analytics().logForgotUsernameStep2Click("button", "help")
            }
            13 -> {
                analytics().logRegistrationStep1Click("button", "help")
            }
        }
        dialogHelper().showSecurityCodeHelp(requireActivity())
    }

    private fun getFlowType(): Int {
        return requireArguments().getInt("flow_type")
    }

    /**
     * Tints the field by focus first. On focus loss, an empty date gets the required message and a
     * partial one (1 to 13 characters) gets the minimum-length message; the later error tint
     * replaces the focus tint.
     */
    private fun onDobFocusChanged(hasFocus: Boolean) {
        AppUtils.helper.tintEditText(
            requireContext(),
            binding.dobField,
            if (hasFocus) R.color.color_05C7 else R.color.color_0F07
        )

        if ((binding.dobField.length() == 0) && (!hasFocus)) {
            showFieldError(
                binding.dobHeader,
                binding.dobError,
                binding.dobField,
                getString(R.string.enter_dob_mmdd)
            )

        } else if ((binding.dobField.length() != 0) && (binding.dobField.length() < 14) && (!hasFocus)) {
            showFieldError(
                binding.dobHeader,
                binding.dobError,
                binding.dobField,
                getString(R.string.dob_minimum_error)
            )
        }
    }

    /**
     * On focus loss, an empty code gets the required message and a 1- or 2-digit code gets the
     * minimum-length message. The two conditions exclude each other, so at most one error is
     * shown.
     */
    private fun onSecurityCodeFocusChanged(hasFocus: Boolean) {
        AppUtils.helper.tintEditText(
            requireContext(),
            binding.securityCode,
            if (hasFocus) R.color.color_05C7 else R.color.color_0F07
        )
        if ((binding.securityCode.length() == 0) && (!hasFocus)) {
            showFieldError(
                binding.securityCodeHeader,
                binding.securityError,
                binding.securityCode,
                getString(R.string.security_enter_code)
            )
        }
        if ((binding.securityCode.length() != 0) && (binding.securityCode.length() < 3) && (!hasFocus)) {
            showFieldError(
                binding.securityCodeHeader,
                binding.securityError,
                binding.securityCode,
                getString(R.string.security_code_minimum_error)
            )
        }
    }

    private fun onSsnFocusChanged(hasFocus: Boolean) {
        AppUtils.helper.tintEditText(
            requireContext(),
            binding.lastFourSsn,
            if (hasFocus) R.color.color_05C7 else R.color.color_0F07
        )
        if ((binding.lastFourSsn.length() == 0) && (!hasFocus)) {
            showFieldError(
                binding.ssnHeader,
                binding.lastFourError,
                binding.lastFourSsn,
                getString(R.string.enter_last_four)
            )
        }
        if ((binding.lastFourSsn.length() != 0) && (binding.lastFourSsn.length() < 4) && (!hasFocus)) {
            showFieldError(
                binding.ssnHeader,
                binding.lastFourError,
                binding.lastFourSsn,
                getString(R.string.last_four_ssn_minimum_error)
            )
        }
    }

    /**
     * Also catches errors raised earlier by focus or text listeners that the validators would not
     * show again. For example, an error left visible by the account lookup path still blocks
     * submit.
     */
    private fun areAllErrorsHidden(): Boolean {
        if ((binding.lastFourError.visibility == View.VISIBLE) ||
            (binding.securityError.visibility == View.VISIBLE) ||
            (binding.forgotUsernameAccError.visibility == View.VISIBLE) ||
            (binding.dobError.visibility == View.VISIBLE)
        ) {
            return false
        }
        return true
    }

    /**
     * On focus loss, any account number under 16 digits, empty included, gets the minimum-length
     * message; otherwise the neutral tint is restored. The lookup then runs whatever the length.
     */
    private fun onAccountFocusChanged(hasFocus: Boolean) {
        if ((binding.accountNumber.length() < 16) && (!hasFocus)) {
            showFieldError(
                binding.accountNumberHeader,
                binding.forgotUsernameAccError,
                binding.accountNumber,
                getString(R.string.account_number_minimum_error)
            )
        } else if (!hasFocus) {
            AppUtils.helper.tintEditText(
                requireContext(),
                binding.accountNumber,
                R.color.color_0F07
            )
        }
        if (!hasFocus) {
            try {
                // Fewer than 8 characters makes substring throw. The catch turns that into "no
                // lookup" and undoes the progress indicator. For example, "1234567" throws, while
                // a 10-digit number shows the length error and still looks up "12345678".
                val card = binding.accountNumber.text.toString().substring(0, 8)
                showProgress()
                syfSdk().plccOrDualCard(this, card)
            } catch (e: Exception) {
                hideProgress()
                Logger.log("User entered less than 8 characters in account field, ignoring for now")
            }

        }
    }

    /**
     * Only the Done key on the date-of-birth keyboard submits. Returning true marks the action as
     * handled, and other actions fall through to the default behaviour.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm()
            SystemUtils.hideKeyboard(requireActivity())
            return true
        }
        return false
    }

    /**
     * Removes the error text and the spoken error description, and restores the tint that matches
     * the current focus.
     */
    private fun clearFieldError(
        editTextLabel: TextView,
        errorTextView: TextView,
        editText: EditText
    ) {
        errorTextView.visibility = View.GONE
        editTextLabel.contentDescription = null
        AppUtils.helper.tintEditText(
            requireContext(),
            editText,
            if (editText.hasFocus()) R.color.color_05C7 else R.color.color_0F07
        )
    }

    /**
     * Both validators run before the visibility check, so their errors count towards
     * areAllErrorsHidden. Only flow type 12 sends a request; other flows pass validation and do
     * nothing more.
     */
    private fun submitForm() {
        val isRequiredFieldsValid = validateRequiredFields()
        val isFieldLengthsValid = validateFieldLengths()
        var isErrorsHidden = areAllErrorsHidden()

        if (isRequiredFieldsValid && isFieldLengthsValid && isErrorsHidden) {
            if (getFlowType() == 12) {
                // The button is disabled while the request is pending. Both verify callbacks and
                // trackFlowView enable it again.
                binding.cancelButton.isEnabled = false
                showProgress()
                analytics().logForgotUsernameStep2Click("button", "submit")

                // The date is converted by DateHelper.convertDashedDate before sending. The
                // security code is sent as typed even when its section is hidden, and the last
                // argument is always "security".
                syfSdk().generateRetrieveUNSession(
                    this,
                    binding.accountNumber.text.toString(),
                    binding.lastFourSsn.text.toString(),
                    DateHelper.convertDashedDate(binding.dobField.text.toString()),
                    if (isDualCard) "Y" else "N", binding.securityCode.text.toString(), "security"
                )
            }
        }
    }

    /**
     * Sets the label's contentDescription to "<label>, with error, <message>" so screen readers
     * read the error with the field. The message is also announced at once, and the field is
     * tinted red.
     */
    private fun showFieldError(
        editTextLabel: TextView,
        errorTextView: TextView,
        editText: EditText,
        errorMessage: String
    ) {
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = errorMessage
        editTextLabel.contentDescription = editTextLabel.text.toString() + ", with error, " + errorMessage

        AccessibilityAnnouncer.announce(requireContext(), errorMessage)

        AppUtils.helper.tintEditText(requireContext(), editText, R.color.red)
    }

    /**
     * Every keystroke first removes any earlier SSN error while the field is visible. The required
     * message comes back only when the field becomes empty; the length errors wait for focus loss
     * or submit.
     */
    fun onSsnTextChanged(charSequence: CharSequence) {
        if (binding.lastFourSsn.visibility == View.VISIBLE) {
            clearFieldError(binding.ssnHeader, binding.lastFourError, binding.lastFourSsn)
        }

        if (charSequence.isEmpty()) {
            showFieldError(
                binding.ssnHeader,
                binding.lastFourError,
                binding.lastFourSsn,
                getString(R.string.enter_last_four)
            )
        }
    }

    fun onSecurityTextChanged(charSequence: CharSequence) {
        if (binding.securityCode.visibility == View.VISIBLE) {
            clearFieldError(binding.securityCodeHeader, binding.securityError, binding.securityCode)
        }
        if (charSequence.isEmpty()) {
            showFieldError(
                binding.securityCodeHeader,
                binding.securityError,
                binding.securityCode,
                getString(R.string.security_enter_code)
            )
        }
    }

    // Reformats the date of birth field as the user types or deletes characters
    fun onDobTextChanged(editable: CharSequence, start: Int, count: Int) {
        if (binding.dobError.visibility == View.VISIBLE) {
            clearFieldError(binding.dobHeader, binding.dobError, binding.dobField)
        }
        // A nonzero count means characters were inserted, and lastChar is the first of them, taken
        // at start. Each setText below fires this watcher again with the reformatted text, and
        // setSelection moves the cursor to the end after each rewrite.
        if (count != 0) {
            val lastChar = editable.toString().substring(start, start + 1)
            if (AppUtils.helper.isValidDobMonth(editable, lastChar)) {
                binding.dobField.setText(getString(R.string.dob_month_format, editable))
                binding.dobField.setSelection(binding.dobField.length())
            } else if (AppUtils.helper.isValidDobPrefix(editable, lastChar)) {
                // This branch picks between two formats using the first two typed characters, and
                // only the first passes an extra trailing space.
                if (AppUtils.helper.isValidDobSecondDigit(editable)) {
                    binding.dobField.setText(
                        getString(
                            R.string.dob_day_format,
                            editable.toString().substring(0, 1),
                            editable.toString().substring(1, 2),
                            " "
                        )
                    )
                } else {
                    binding.dobField.setText(
                        getString(
                            R.string.dob_part_of_day_format,
                            editable.toString().substring(0, 1),
                            editable.toString().substring(1, 2)
                        )
                    )
                }
                binding.dobField.setSelection(binding.dobField.length())
            } else if (AppUtils.helper.isValidDobDay(editable, lastChar)) {
                // This branch splits the text before its last character so the format string can
                // put a separator between the two parts.
                binding.dobField.setText(
                    getString(
                        R.string.dob_day_complete_format,
                        editable.toString()
                            .substring(0, editable.toString().length - 1), editable.toString()
                            .substring(editable.toString().length - 1)
                    )
                )
                binding.dobField.setSelection(binding.dobField.length())
            } else if (AppUtils.helper.isValidDobYear(editable, lastChar)) {
                // Here the last two characters are dropped and replaced by lastChar inside the
                // year format.
                binding.dobField.setText(
                    getString(
                        R.string.dob_year_format,
                        editable.toString()
                            .substring(0, editable.toString().length - 2), lastChar
                    )
                )
                binding.dobField.setSelection(binding.dobField.length())
            } else if (AppUtils.helper.isValidDobLength(editable)) {
                binding.dobField.setText(
                    getString(
                        R.string.dob_last_digit_space_format,
                        editable,
                        " "
                    )
                )
                binding.dobField.setSelection(binding.dobField.length())
            }
        } else {
            if (editable.length == 4) {
                val trimed = editable.toString().substring(0, 1)
                binding.dobField.setText(trimed)
                binding.dobField.setSelection(binding.dobField.length())
            } else if (editable.length == 9) {
                val trimed = editable.toString().substring(0, 6)
                binding.dobField.setText(trimed)
                binding.dobField.setSelection(binding.dobField.length())
            } else if (editable.isEmpty()) {
                showFieldError(
                    binding.dobHeader,
                    binding.dobError,
                    binding.dobField,
                    getString(R.string.enter_dob_mmdd)
                )
            }
        }
    }

    /**
     * Only sets the empty-field error. It is cleared by onPLCCDCSuccess after a successful lookup,
     * not by typing.
     */
    fun onAccountTextChanged(charSequence: CharSequence) {
        if (charSequence.isEmpty()) {
            showFieldError(
                binding.accountNumberHeader,
                binding.forgotUsernameAccError,
                binding.accountNumber,
                getString(R.string.account_number_error)
            )
        }
    }

    /**
     * Enables the button bound as cancelButton again and, for flow type 12 only, registers the
     * "forgot username" view visit and logs the step page.
     */
    override fun trackFlowView() {
        binding.cancelButton.isEnabled = true
        when (getFlowType()) {
            12 -> {
                Qualtrics.instance().registerViewVisit("forgot username")
                analytics().logForgotUsernameStep2Page()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding3.inflate(inflater)
        return binding.root
    }

    /**
     * Hides progress and enables the button again, shows an error dialog with the message that
     * AppUtils maps from the response code, and logs the error under flow type 12.
     */
    override fun onForgotUsernameVerifyDetailsFailure(checkUserStatusErrorResponse: ForgotUsernameVerifyDetailsErrorResponse) {
        hideProgress()
        binding.cancelButton.isEnabled = true
        dialogHelper().showErrorDialogWithStringMessage(
            requireActivity(), AppUtils.helper.getErrorMessage(
                checkUserStatusErrorResponse.status.responseCode, requireContext()
            )
        )
        analytics().logErrorFromResponse(12, checkUserStatusErrorResponse)
    }

    override fun onForgotUsernameVerifyDetailsSuccess(checkUserStatusResponse: ForgotCredentialsVerifyDetailsResponse) {
        binding.cancelButton.isEnabled = true
        hideProgress()
        // Passes flow type 12, the typed account number and the whole verify response serialised
        // with Gson to the next screen.
        val rsaQuestionFragment = RSAQuestionFragment.newInstance(
            12, binding.accountNumber.text.toString(),
            Gson().toJson(checkUserStatusResponse)
        )

        // The screen is added rather than replaced, so this form stays underneath (hidden) and Back
        // returns to it with its fields intact.
        requireActivity().supportFragmentManager.beginTransaction()
            .hide(this)
            .add(R.id.inflater_tab, rsaQuestionFragment)
            .addToBackStack(rsaQuestionFragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Offers a retry, which repeats the 8-digit lookup with the same too-short guard as
     * onAccountFocusChanged, or a cancel that finishes the whole activity. Progress is hidden
     * before the dialog appears.
     */
    override fun onPLCCDCFailure(plccdcErrorResponse: PLCCDCErrorResponse) {
        val locatorDialog = LocatorDialog(layoutInflater).apply {
            addTextResource(R.string.are_you_sure_cancel)
            setPrimaryText(getString(R.string.resume_registration))
            setSecondaryText(getString(R.string.yes_cancel))
            setPrimaryClickListener {
                it.dismiss()
                try {
                    showProgress()
                    syfSdk().plccOrDualCard(
                        this@ForgotUsernameFragment,
                        binding.accountNumber.text.toString().substring(0, 8)
                    )
                } catch (e: Exception) {
                    hideProgress()
                    Logger.log("User entered less than 8 characters in account field, ignoring for now")
                }
            }
            setSecondaryClickListener {
                it.dismiss()
                requireActivity().finish()
            }
        }

        hideProgress()
        locatorDialog.show()
    }

    override fun onPLCCDCSuccess(plccdcResponse: PLCCDCResponse?) {
        hideProgress()

        // The safe call makes a null response, or a null accountType, give false, so such cards
        // are treated as single cards.
        isDualCard = plccdcResponse?.accountType.equals("DC")
        if (isDualCard) {
            // Clears any code left from an earlier dual-card lookup and resets its tint, so a new
            // card starts with an empty code.
            binding.securityCode.setText("")
            AppUtils.helper.tintEditText(
                requireContext(),
                binding.securityCode,
                R.color.color_0F07
            )
        }
        // The security error is always hidden here, and an account error is cleared, so a
        // successful lookup wipes the errors in these two sections before they are shown or hidden
        // again.
        binding.securityError.visibility = View.GONE
        if (binding.forgotUsernameAccError.visibility == View.VISIBLE)
            clearFieldError(binding.accountNumberHeader, binding.forgotUsernameAccError, binding.accountNumber)
        // The logo, the security-code section and the account field's next-focus target all change
        // with isDualCard. Dual cards move on to the help button; other cards go to the submit
        // button.
        binding.logoImage.visibility = if (isDualCard) View.VISIBLE else View.GONE
        binding.buttonContainer.visibility = if (isDualCard) View.VISIBLE else View.GONE
        binding.accountNumber.nextFocusForwardId =
            if (isDualCard) R.id.helpButton else R.id.submitButton
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Flow 12 sets the toolbar title. Flow 13 hides the toolbar and sets horizontal margins of
        // 22 dp and 20 dp on the zip container, converted to pixels by dpToPx.
        when (getFlowType()) {
            12 -> {
                binding.toolbar.title.text = getText(R.string.forgot_username)
            }
            13 -> {
                binding.toolbar.visibility = View.GONE

                val params =
                    binding.zipContainer.layoutParams as LinearLayout.LayoutParams
                params.setMargins(dpToPx(22), 0, dpToPx(20), 0)
                binding.zipContainer.layoutParams = params
            }
        }


        // Wiring this listener only on the date-of-birth field makes it the field that submits
        // from the keyboard.
        binding.dobField.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(
                actionId
            )
        }
        binding.accountNumber.setOnFocusChangeListener { _, hasFocus ->
            onAccountFocusChanged(
                hasFocus
            )
        }
        binding.dobField.setOnFocusChangeListener { _, hasFocus ->
            onDobFocusChanged(
                hasFocus
            )
        }
        binding.securityCode.setOnFocusChangeListener { _, hasFocus ->
            onSecurityCodeFocusChanged(
                hasFocus
            )
        }
        binding.lastFourSsn.setOnFocusChangeListener { _, hasFocus -> onSsnFocusChanged(hasFocus) }

        // The button bound as cancelButton submits the form, and the one bound as submitButton
        // opens help.
        binding.cancelButton.setOnClickListener { submitForm() }
        binding.submitButton.setOnClickListener { onHelpClicked() }

        // The four watchers below react only in onTextChanged; their before and after hooks are
        // empty. The date watcher also passes start and count so that onDobTextChanged can tell
        // insertions from deletions.
        binding.accountNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onAccountTextChanged(s)
            }
        })

        binding.dobField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(editable: CharSequence, start: Int, before: Int, count: Int) {
                onDobTextChanged(editable, start, count)
            }
        })

        binding.securityCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSecurityTextChanged(s)
            }
        })

        binding.lastFourSsn.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSsnTextChanged(s)
            }
        })
    }
}
