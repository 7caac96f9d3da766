/*
 * Runs the passcode step for the digital card: the user types a four-digit code, a local length
 * check gates it, and the SDK's validateOtp is called with the code and the session ID. A
 * validation response with code "0" triggers registerDevice, and a register response with code "0"
 * sets RESULT_OK and finishes the host activity, so success needs both calls in that order.
 * Delivery method, number, session ID and the resend flag live in the arguments bundle. Every
 * getter reads them from there, and a failed initiate can rewrite the bundle to switch resend off.
 * SDK failures are routed to dialogs chosen by response code.
 */
package com.welronor.cc.otpdigitalcard

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.contextOf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.SystemUtils
import com.welronor.cc.utils.TextFormatUtils
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback
import com.welronor.synchronysdk.otp.initiate.InitiateOtpErrorResponse
import com.welronor.synchronysdk.otp.initiate.InitiateOtpReponse
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceCallback
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceErrorResponse
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceResponse
import com.welronor.synchronysdk.otp.validate.ValidateOtpCallback
import com.welronor.synchronysdk.otp.validate.ValidateOtpErrorResponse
import com.welronor.synchronysdk.otp.validate.ValidateOtpResponse
import app.ui.binding.PinEntryBinding2
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment that provides a One Time Password (OTP) entry experience for the digital card.
 */
class OtpDigitalCardFragment : BaseFragment(), ValidateOtpCallback, InitiateOtpCallback, RegisterDeviceCallback {

    /**
     * Assigned in onCreateView; as a lateinit property, any use before that throws.
     */
    private lateinit var binding: PinEntryBinding2

    companion object Factory {

        /**
         * Resend is allowed by default.
         */
        fun newInstance(deliveryMethod: String, selectedPhoneNumber: String, sessionId: String): OtpDigitalCardFragment {
            return newInstanceWithResend(deliveryMethod, selectedPhoneNumber, sessionId, true)
        }

        /**
         * The argument keys written here must match the keys read by the getters and by
         * onInitiateOtpFailure.
         */
        fun newInstanceWithResend(deliveryMethod: String, selectedPhoneNumber: String, sessionId: String, shouldAllowResend: Boolean): OtpDigitalCardFragment {
            val args = Bundle()
            args.putString("DELIVERY_METHOD", deliveryMethod)
            args.putString("SELECTED_NUMBER", selectedPhoneNumber)
            args.putString("SESSION_ID", sessionId)
            args.putBoolean("SHOULD_ALLOW_RESEND", shouldAllowResend)
            val frag = OtpDigitalCardFragment()
            frag.arguments = args
            return frag
        }
    }

    /**
     * Holds the fragment so it can call its private validatePin.
     */
    private class OtpCodeWatcher(private val binding: PinEntryBinding2, private val fragment: OtpDigitalCardFragment) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }


        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Re-validate a complete code while the invalid code error is shown, so the error gets cleared
            if (s != null && s.length == 4) {
                // The string resource is used as a regular expression that must match the whole
                // header text. Only the invalid-code message triggers revalidation, which then
                // hides the error because the code now has four characters.
                val headerString = binding.errorField.text
                val errString = fragment.getString(R.string.inValidPinError)
                if (Regex(errString).matches(headerString)) {
                    fragment.validatePin()
                }
            }
        }
    }

    /**
     * Only the length is checked: "123" shows the error and returns false, while "1234" clears it
     * and returns true.
     */
    private fun validatePin(): Boolean {
        if (binding.otpEntryField.text.toString().length < 4) {
            showError(binding.otpEntryField, binding.errorField, getString(R.string.inValidPinError))
            return false
        } else {
            hideError(binding.otpEntryField, binding.errorField)
            return true
        }
    }

    /**
     * INVISIBLE keeps the field's space, unlike the GONE set in onViewCreated. The tint follows
     * focus so the line matches the other states.
     */
    private fun hideError(pinEntry: EditText, headerText: TextView) {
        headerText.visibility = View.INVISIBLE
        AppUtils.tintEditText(context, pinEntry, if (pinEntry.hasFocus()) R.color.color_primary else R.color.edit_text_hint)
    }

    /**
     * Index by index, these colors pair with pinLineColorStates: selected, focused and unfocused.
     */
    private fun getPinLineColors(context: Context): IntArray {
        return intArrayOf(context.getColor(R.color.pin_line_selected),
                context.getColor(R.color.pin_line_unselected),
                context.getColor(R.color.pin_line_unselected))
    }

    /**
     * Returns "" when there is no bundle, or null when the bundle lacks the key.
     */
    private fun getSessionId(): String? {
        if (arguments != null) {
            return requireArguments().getString("SESSION_ID")
        }
        return ""
    }

    /**
     * Defaults to true both when there is no bundle and when the key is absent.
     */
    private fun shouldAllowResend(): Boolean {
        return if (arguments == null) true else requireArguments().getBoolean("SHOULD_ALLOW_RESEND", true)
    }

    private fun closeScreen() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * True only for these three codes.
     */
    private fun isRetryableErrorCode(errorCode: String): Boolean {
        listOf("10009", "10010", "10011").contains(errorCode).let {
            return it
        }
    }

    /**
     * With resend allowed, the entry is cleared and a dialog offers resend or cancel. Otherwise a
     * message-only dialog with the default listener is shown. The error page is logged in both
     * cases.
     */
    private fun showIncorrectCodeDialog(transId: String) {
        if (shouldAllowResend()) {
            binding.otpEntryField.setText("")
            analytics().logDigitalCardOtpErrorPromptPage(String.format("Error:otp-validation.incorrect.code, TransId: %s", transId))
            dialogHelper().showErrorDialogWithTitle(activity as BaseActivity?, object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
//                  log tap event for resend passcode
                    analytics().logDigitalCardOtpErrorPromptClick("button", "resendpasscode")
                    analytics().setHasError(false)
                    // Resends using the same delivery method, number and session. The result comes
                    // back through onInitiateOtpResponse or onInitiateOtpFailure.
                    syfSdk().initiateOtp(this@OtpDigitalCardFragment, getDeliveryMethod(), getSelectedNumber(), getSessionId())
                    analytics().logDigitalCardOtpPage(String.format("Error:otp-validation.incorrect.code, TransId: %s", transId))
                    }

                override fun onSecondaryClicked(dialog: AlertDialog) {
                    super.onSecondaryClicked(dialog)
//                  log tap event for cancel
                    analytics().logDigitalCardOtpErrorPromptClick("button", "cancel")
                    // Cancel finishes the whole activity rather than popping this fragment.
                    activity?.finish()
                }
            })
        } else {
            dialogHelper().showErrorDialogWithMessage(activity as BaseActivity?, DialogHelper.DialogListener())
        }
        analytics().logDigitalCardOtpErrorPage(getString(R.string.digitalCardOtpErrorPage))
    }

    /**
     * Same SDK call as the dialog's resend button, but logged as a link tap.
     */
    private fun resendOtpFromLink(view: View?) {
//      log tap event for resend passcode link
        analytics().logDigitalCardOtpEnterPasscodeClick("link", "resendpasscode")
        analytics().setHasError(false)
        syfSdk().initiateOtp(this, getDeliveryMethod(), getSelectedNumber(), getSessionId())
    }

    private fun onVerifyClicked(view: View?) {
//        log tap event for verify
        analytics().logDigitalCardOtpEnterPasscodeClick("button", "verify")
        verifyOtp()
    }

    /**
     * The keyboard is hidden for every action, including those that return false. DONE and GO
     * verify at once. UNSPECIFIED, as sent for a hardware Enter key, verifies only on key-down so
     * that the up event does not submit a second time. Returning true consumes the action.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        SystemUtils.hideKeyboard(activity)
        when (actionId) {
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_GO -> {
                verifyOtp()
                return true
            }
            EditorInfo.IME_ACTION_UNSPECIFIED -> {
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return false
                verifyOtp()
                return true
            }
            else -> return false
        }
    }

    private fun onBackClicked(view: View?) {
        closeScreen()
    }

    /**
     * Opposite of hideError: shows the message and tints the entry line with the error color.
     */
    private fun showError(pinEntry: EditText, headerText: TextView, message: String) {
        headerText.visibility = View.VISIBLE
        headerText.text = message
        AppUtils.tintEditText(context, pinEntry, R.color.error)
    }

    private fun showBlockedDialog() {
        dialogHelper().showErrorDialogWithHeading(activity as BaseActivity?, DialogHelper.DialogListener())
    }

    /**
     * Used for retryable initiate failures. The only button, got it, finishes the activity.
     */
    private fun showTransIdErrorDialog(transId: String) {
        analytics().logDigitalCardOtpErrorPromptPage(String.format("Error:otp-validation.incorrect.code, TransId: %s", transId))
        dialogHelper().showErrorDialogWithSupport(activity as BaseActivity?, object : DialogHelper.DialogListener() {
            override fun onPrimaryClicked(dialog: AlertDialog) {
                //                  log tap event for got it
                analytics().logDigitalCardOtpErrorPromptClick("button", "got-it")
                super.onPrimaryClicked(dialog)
                activity?.finish()
            }
        })
    }

    /**
     * apply returns the validatePin result unchanged. The SDK call is made only when the code
     * passed the length check.
     */
    private fun verifyOtp(): Boolean {
        return validatePin().apply {
            if (this) {
                analytics().setHasError(false)
                syfSdk().validateOtp(this@OtpDigitalCardFragment, binding.otpEntryField.text.toString(), getSessionId())
            }
        }
    }

    /**
     * Like getSessionId, returns "" without a bundle and null for a missing key.
     */
    fun getDeliveryMethod(): String? {
        return if (arguments != null) {
            requireArguments().getString("DELIVERY_METHOD")
        } else {
            ""
        }
    }

    fun getSelectedNumber(): String? {
        return if (arguments != null) {
            requireArguments().getString("SELECTED_NUMBER")
        } else {
            ""
        }
    }

    /**
     * Both buttons finish the activity, and the primary one dials the support number first. Only
     * an explicit false from isCallAvailable selects the offline text, so a true or null value
     * uses the normal details. The number is formatted into the details string and also used by
     * the link listener.
     */
    fun showResendDialog() {
        val number = getString(R.string.cc_customer_support_number)
        val listener = object : DialogHelper.DialogListener() {
            override fun onPrimaryClicked(dialog: AlertDialog) {
                super.onPrimaryClicked(dialog)
                AppUtils.dialPhone(context, number)
                activity?.finish()
            }
            override fun onSecondaryClicked(dialog: AlertDialog) {
                super.onSecondaryClicked(dialog)
                activity?.finish()
            }
        }
        val isCallAvailable = datastore().isCallAvailable()
        val detailsId = if (isCallAvailable == false) R.string.callSupportDetailsOffline else R.string.callSupportDetails
        dialogHelper().showCustomerSupportDialog(activity as BaseActivity?, listener,
                String.format(getString(detailsId), number), getString(R.string.callTime), number,
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        analytics().logCallClick(number)
                        AppUtils.dialPhone(baseActivity, number)
                    }
                })
    }

    /**
     * Built at construction, so they exist before onViewCreated wires them.
     */
    private val resendClickListener = View.OnClickListener { view ->
        resendOtpFromLink(view)
    }

    private val editorActionListener = TextView.OnEditorActionListener { view, i, keyEvent ->
        onEditorAction(view, i, keyEvent)
    }

    private val verifyClickListener = View.OnClickListener { view ->
        onVerifyClicked(view)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent container, so the root gets no layout params from it.
        binding = PinEntryBinding2.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title.setText(R.string.pinEntryTitle)

        binding.submitButton.setOnClickListener(verifyClickListener)
        binding.toolbar.backButton.setOnClickListener { view -> onBackClicked(view) }
        // Hides the resend controls when resend is off; onInitiateOtpFailure can also hide them
        // later.
        binding.buttonLayout.visibility = if (shouldAllowResend()) View.VISIBLE else View.GONE
        // The cancel button is wired to resend, not to closing.
        binding.cancelButton.setOnClickListener(resendClickListener)

        // pinLineColorStates is declared below, but property initializers run at construction, so
        // it is set by now.
        binding.otpEntryField.setPinLineColors(ColorStateList(pinLineColorStates, getPinLineColors(binding.contextOf())))
        binding.otpEntryField.addTextChangedListener(OtpCodeWatcher(binding, this))
        binding.otpEntryField.setOnEditorActionListener(editorActionListener)
        // Only the last four characters are shown: "5551234567" becomes "4567". A null number
        // leaves the subtitle null.
        var phoneNumber = getSelectedNumber()?.takeLast(4)
        phoneNumber = phoneNumber?.let { getString(R.string.pinEntrySubtitle, TextFormatUtils.insertZeroWidthSpaces(it)) }
        binding.subtitleText.text = phoneNumber
        // Starts GONE; hideError later switches it to INVISIBLE.
        binding.errorField.visibility = View.GONE
    }

    /**
     * The leading minus on the last entry means "not focused". ColorStateList picks the first
     * entry that matches, so selected wins over focused.
     */
    private val pinLineColorStates = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
    )

    @Subscribe
    override fun onInitiateOtpFailure(initiateOtpErrorReponse: InitiateOtpErrorResponse) {
        hideProgress()
        with(initiateOtpErrorReponse.status) {
            // Code 10011 is checked first, so here it never reaches the retryable branch. The
            // bundle is copied, resend is set false and the copy is put back. After that,
            // shouldAllowResend returns false and showIncorrectCodeDialog shows only the message
            // dialog. Progress is hidden again, with no added effect.
            if (responseCode == "10011") {
                hideProgress()

                val args = Bundle(arguments)
                args.putBoolean("SHOULD_ALLOW_RESEND", false)
                arguments = args
                binding.buttonLayout.visibility = View.GONE
            } else
                if (responseCode == "10013") {
                showBlockedDialog()
            } else
                if (isRetryableErrorCode(responseCode)) {
                showTransIdErrorDialog(transId)
            } else {
                dialogHelper().showStatusErrorDialog(baseActivity, initiateOtpErrorReponse.status)
            }
        }
        // Logged for every failure code, including 10011.
        analytics().logErrorFromResponse(29, initiateOtpErrorReponse)
    }

    @Subscribe
    override fun onInitiateOtpResponse(initiateOtpReponse: InitiateOtpReponse?) {
        hideProgress()
    }

    /**
     * Any register failure shows the generic status dialog and logs it.
     */
    override fun onRegisterDeviceFailure(registerDeviceErrorResponse: RegisterDeviceErrorResponse) {
        hideProgress()
        dialogHelper().showStatusErrorDialog(baseActivity, registerDeviceErrorResponse.status)
        analytics().logErrorFromResponse(29, registerDeviceErrorResponse)
    }

    override fun onRegisterDeviceResponse(registerDeviceResponse: RegisterDeviceResponse) {
        hideProgress()
        // Only code "0" closes with RESULT_OK. Any other code hides progress and leaves the screen
        // open.
        if ((registerDeviceResponse.status.responseCode) == "0") {
            analytics().setOtpStatus(true)
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a dialog or app switch logs the page again.
        Qualtrics.instance().registerViewVisit("digital card otp")
        analytics().logDigitalCardOtpPage("")
    }

    override fun onValidateOtpFailure(validateOtpErrorResponse: ValidateOtpErrorResponse) {
        hideProgress()
        val status = validateOtpErrorResponse.status
        // 10008 and the three retryable codes all lead to showIncorrectCodeDialog, and 10007 leads
        // to the support dialog. Only the remaining codes get the generic dialog plus the error
        // log.
        when (status.responseCode) {
            "10008" -> {
                showIncorrectCodeDialog(status.transId)
            }
            "10007" -> {
                showResendDialog()
            }
            else -> {
                if (isRetryableErrorCode(status.responseCode)) {
                    showIncorrectCodeDialog(status.transId)
                } else {
                    dialogHelper().showStatusErrorDialog(baseActivity, status)
                    analytics().logErrorFromResponse(29, validateOtpErrorResponse)
                }
            }
        }
    }

    override fun onValidateOtpResponse(validateOtpResponse: ValidateOtpResponse) {
        // A non-"0" code does nothing here, and progress is not hidden on this path.
        // registerDevice is sent with the same session ID.
        if (validateOtpResponse.status.responseCode == "0") {
            syfSdk().registerDevice(this, getSessionId())
        }
    }
}
