/*
 * Collects a card security code, requires at least three characters, and sends it to syf.verifyCvv
 * with the session account id while a loading indicator shows. The fragment is its own callback
 * for verification and eligibility, so each outcome hides the loading indicator. It then finishes
 * the host activity with RESULT_OK, shows an inline or dialog error, or leaves the screen. The
 * JSON passed to newInstance is read back only when leaving, to choose between popping the back
 * stack and finishing.
 */
package com.welronor.cc.otpdigitalcard

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.PinEntryLayoutBinding
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.contextOf
import com.welronor.cc.isVisible
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.models.common.AcctInfo
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityCallBack
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityErrorResponse
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityResponse
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvCallback
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvErrorResponse
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvResponse

@Instrumented
class CvvEntryFragment : BaseFragment(), VerifyCvvCallback, CvvEligibilityCallBack {

    companion object {
        /**
         * Stores the account JSON in the arguments under OTP_INFO, where goBackOrFinish reads it
         * back.
         */
        fun newInstance(otpInfo: String): CvvEntryFragment {
            val args = Bundle().apply {
                putString("OTP_INFO", otpInfo)
            }

            return CvvEntryFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * A ColorStateList uses the first state set that matches, so selected must come before
     * focused, and the negated focused entry covers lines that are neither selected nor focused.
     */
    private val pinLineStates = arrayOf(
        intArrayOf(android.R.attr.state_selected),  // Highlighted state
        intArrayOf(android.R.attr.state_focused),   // Focused state
        intArrayOf(-android.R.attr.state_focused)   // Unfocused state
    )
    private val pinLineColors = intArrayOf(
        Color.GREEN,
        Color.YELLOW,
        Color.RED // default = unfocused
    )


    /**
     * Any parse exception yields null, so callers handle malformed and absent data the same way.
     */
    private fun parseAcctInfo(otpInfo: String): AcctInfo? {
        return try {
            Gson().fromJson(otpInfo, AcctInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
    private var pinLineColorList = ColorStateList(pinLineStates, pinLineColors)
    lateinit var binding: PinEntryLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PinEntryLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCvvEligibilityFailure(cvvEligibilityErrorResponse: CvvEligibilityErrorResponse) {
        hideLoading()
        alertDialogManager.showStatusErrorDialog(baseActivity, cvvEligibilityErrorResponse.status)
        screenAnalytics.logErrorFromResponse(20,cvvEligibilityErrorResponse);
    }

    /**
     * Only code "0" with cvvFlag false blocks the flow, with a support dialog whose primary button
     * leaves the screen; any other success response just removes the loading indicator.
     */
    override fun onCvvEligibilitySuccess(cvvEligibilityResponse: CvvEligibilityResponse) {
        hideLoading()
        if (cvvEligibilityResponse.status.responseCode == "0" && !cvvEligibilityResponse.cvvFlag) {
            alertDialogManager.showErrorDialogWithSupport(activity as BaseActivity, object : DialogHelper.DialogListener() {

                override fun onPrimaryClicked(dialog: androidx.appcompat.app.AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    goBackOrFinish()
                }

            })
            screenAnalytics.logErrorByCode(20, AppUtils.helper.getErrorMessage(cvvEligibilityResponse.status.responseCode, context))
        }
    }

    override fun onResume() {
        super.onResume()
        Qualtrics.instance().registerViewVisit("digital card cvv")
        screenAnalytics.logCvvStartPage()
    }

    /**
     * Code 10012 is handled inline so the user can retype without a dialog; every other code gets
     * a status dialog, and all failures are logged.
     */
    override fun onVerifyCvvFailure(verifyCvvErrorResponse: VerifyCvvErrorResponse) {
        hideLoading()
        when {
            verifyCvvErrorResponse.status.responseCode == "10012" -> {
                // Clearing fires the text watcher, which may hide labelTwo, so the message and
                // visibility are set after it.
                binding.cvvEntry.setText("")
                binding.labelTwo.setText(R.string.cvv_entry_screen_error_message)
                binding.labelTwo.visibility = View.VISIBLE
            }
            else -> alertDialogManager.showStatusErrorDialog(baseActivity, verifyCvvErrorResponse.status)
        }
        screenAnalytics.logErrorFromResponse(20,verifyCvvErrorResponse);
    }

    /**
     * Only code "0" counts as verified; other codes just hide the loading indicator.
     */
    override fun onVerifyCvvSuccess(verifyCvvResponse: VerifyCvvResponse) {
        hideLoading()
        if (verifyCvvResponse.status.responseCode == "0") {
            screenAnalytics.setCvvStatus(true)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyPinColors(binding)
        binding.cvvEntry.setPinLineColors(pinLineColorList)
        binding.toolbar.title.setText(R.string.cvv_enter_code_label)
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClick)
        binding.labelFour.setOnClickListener(this::onVerifyButtonClick)
        binding.cvvEntry.setOnEditorActionListener(this::onEditorAction)
        // Each edit re-evaluates the error label, so a length error clears once enough characters
        // are typed.
        binding.cvvEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateErrorVisibility() }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The service label is placed in the title, then that substring becomes a link that logs
        // the tap and dials it; LinkMovementMethod lets the TextView deliver the link click.
        val label = CardUtils.getCustomerServiceLabel(binding.contextOf(), datastore)
        binding.titleText.text = String.format(getString(R.string.cvv_title_label), label)
        var details: String = binding.titleText.text.toString()
        binding.titleText.text = AppUtils.helper.createLinkText(baseActivity, details, label, object : LinkClickListener() {
            override fun onClick(widget: View) {
                screenAnalytics.logCallClick(label)
                AppUtils.helper.dialPhone(baseActivity, label)
            }
        })
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * When OTP_INFO is missing, unparsable or lists no phone numbers, the activity ends with
     * RESULT_CANCELED; otherwise the back stack is popped. Two phone numbers give phoneCount 2 and
     * pop; null phoneNumbers gives null and finishes.
     */
    private fun goBackOrFinish() {
        val arguments = arguments?.getString("OTP_INFO", "") ?: ""

        val acctInfo = parseAcctInfo(arguments)
        val phoneCount = acctInfo?.phoneNumbers?.size

        if (phoneCount == null || phoneCount == 0) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }


    private fun onBackButtonClick(view: View) { goBackOrFinish() }
    private fun onVerifyButtonClick(view: View) { trackAndVerify() }
    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean { return handleEditorAction(actionId, event) }

    /**
     * If labelTwo is visible and its text matches the pattern built from cvv_input_error_regex,
     * the length check reruns, keeping or clearing that error; any other label state is hidden.
     */
    private fun updateErrorVisibility() {
        val errorMessage = getString(R.string.cvv_input_error_regex)
        if (binding.labelTwo.isVisible() && binding.labelTwo.text.matches(errorMessage.toRegex())) {
            validateCvvLength()
        } else {
            binding.labelTwo.visibility = View.INVISIBLE
        }
    }
    private fun applyPinColors(binding: PinEntryLayoutBinding) {
        pinLineColors[0] = binding.contextOf().getColor(R.color.sync_purple_text) // highlighted
        pinLineColors[1] = binding.contextOf().getColor(R.color.cvv_orange) // focused
        pinLineColors[2] = binding.contextOf().getColor(R.color.cvv_orange) // default
    }
    private fun showCvvError() {
        binding.cvvEntry.visibility = View.VISIBLE
        binding.labelTwo.setText(R.string.cvv_input_error_regex)
        binding.labelTwo.visibility = View.VISIBLE
    }
    /**
     * No upper limit is checked here: "12" shows the error and returns false, "123" or "1234"
     * hides the label and returns true.
     */
    private fun validateCvvLength(): Boolean {
        if (binding.cvvEntry.text.toString().length < 3) {
            showCvvError()
            return false
        } else {
            binding.labelTwo.visibility = View.INVISIBLE
            return true
        }
    }

    private fun trackAndVerify() {
        screenAnalytics.logCvvStartClick("button", "verify")
        submitCvv()
    }

    /**
     * The keyboard is hidden for every editor action, even unhandled ones. For IME_NULL a non-null
     * event is accepted only on ACTION_DOWN, so the matching key-up does not submit twice.
     */
    private fun handleEditorAction(actionID: Int, event: KeyEvent?): Boolean {
        SystemUtils.hideKeyboard(activity)

        when (actionID) {
            EditorInfo.IME_NULL -> {
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return false
                submitCvv()
                return true
            }
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                submitCvv()
                return true
            }
            else -> return false
        }
    }

    /**
     * The loading indicator shown here is hidden by whichever verify callback arrives.
     */
    fun submitCvv() {
        if (validateCvvLength()) {
            showLoading()
            syf.verifyCvv(this, session.account?.accountId, binding.cvvEntry.text.toString())
        }
    }

}
