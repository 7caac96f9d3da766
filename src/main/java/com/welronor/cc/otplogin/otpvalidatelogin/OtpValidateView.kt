/*
 * Renders the OTP login entry screen from an OtpValidateLoginState and turns user input into
 * OtpValidationEvent values passed to dispatch. Data moves one way. render casts the incoming
 * state and calls bindState, which sets the error text, the loading indicator, the subtitle and
 * whether each of five LocatorDialog instances is shown or dismissed. Clicks, keyboard actions and
 * text edits only dispatch events. Several handlers also dispatch a follow-up event with false so
 * that the next state reaching bindState clears the flag that caused the action. The init block
 * wires listeners once, after every property initializer above it has run.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import logging.Logger
import android.graphics.Color
import android.graphics.Paint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.PinEntryBinding2
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.contextOf
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.setVisibleOrInvisibleIf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.architecture.State

open class OtpValidateView(
    inflater: LayoutInflater,
    val dispatch: (OtpValidationEvent) -> Unit
) : AlertDialogComponent() {

    override val binding = PinEntryBinding2.inflate(inflater)
    /**
     * Shown while displayCustomerServiceErrorDialogWithLogout is true. Its message link and its
     * primary button dispatch the same CallNowClicked event, because buildMessage(true) is used.
     */
    private val primaryDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .setTitle(getString(R.string.error_code))
        .addTextView(buildMessage(true))
        .setPrimaryText(getString(R.string.call_button_text))
        .setPrimaryClickListener { dispatch(OtpValidationEvent.CallNowClicked); it.dismiss() }
        .setSecondaryText(getString(R.string.label_activity_otp_button_cancel))
        .setSecondaryClickListener { dispatch(OtpValidationEvent.NoThanksClicked); it.dismiss() }

    /**
     * Its message link and its primary button both dispatch ScreenShown, because
     * buildMessage(false) is used. Only the secondary button resets the customer-service flags.
     */
    private val secondaryDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .setTitle(getString(R.string.error_code))
        .addTextView(buildMessage(false))
        .setPrimaryText(getString(R.string.call_button_text))
        .setPrimaryClickListener { dispatch(OtpValidationEvent.ScreenShown); it.dismiss() }
        .setSecondaryText(getString(R.string.label_activity_otp_button_cancel))
        .setSecondaryClickListener {
            dispatch(OtpValidationEvent.SetCustomerServiceErrorDialogStates(false, false))
            it.dismiss()
        }

    /**
     * Both buttons first dispatch their own action and then
     * SetMaxAttemptsErrorDialogStates(false). The second event lets the following bindState
     * dismiss this dialog instead of showing it again.
     */
    private val lockedDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .addTextView(getString(R.string.account_locked_contact_client_services))
        .setPrimaryText(getString(R.string.dialog_work_device_contin))
        .setPrimaryClickListener {
            dispatch(OtpValidationEvent.ResendClicked)
            dispatch(OtpValidationEvent.SetMaxAttemptsErrorDialogStates(false))
            it.dismiss()
        }
        .setSecondaryText(getString(R.string.cancel_button))
        .setSecondaryClickListener {
            dispatch(OtpValidationEvent.CloseClicked)
            dispatch(OtpValidationEvent.SetMaxAttemptsErrorDialogStates(false))
            it.dismiss()
        }

     /**
      * This dialog has a single button, since the secondary button is disabled. The button
      * dismisses the dialog and then clears displayDefaultErrorDialog through the dispatched
      * event.
      */
     private val noticeDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .addTextView(getString(R.string.something_went_wrong))
        .setPrimaryText(getString(R.string.select_providers_ok))
        .setPrimaryClickListener { it.dismiss(); dispatch(OtpValidationEvent.SetDefaultErrorDialogStates(false)) }
        .setSecondaryEnabled(false)

    /**
     * This dialog has a single button. It sends BackClicked and does not dispatch an event that
     * clears its own flag.
     */
    private val infoDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .addTextView(getString(R.string.something_went_wrong))
        .setPrimaryText(getString(R.string.select_providers_ok))
        .setPrimaryClickListener { dispatch(OtpValidationEvent.BackClicked); it.dismiss() }
        .setSecondaryEnabled(false)

    private fun onBackClicked(view: View) {
        dispatch(OtpValidationEvent.ToolbarBackClicked)
    }

    private fun onHelpClicked(view: View) {
        dispatch(OtpValidationEvent.VerifyClicked)
    }

    private fun onSecondaryClicked(view: View) {
        dispatch(OtpValidationEvent.ResendClicked)
    }

    /**
     * Returning true consumes GO and DONE from the soft keyboard. Every other action id returns
     * false, so the default handling still runs.
     */
    private fun onEditorAction(view: TextView, id: Int, event: KeyEvent?): Boolean {
        return when (id) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                dispatch(OtpValidationEvent.KeyboardSubmitted)
                true
            }
            else -> false
        }
    }

    /**
     * The dontStop parameter only chooses which event the highlighted link dispatches. With true,
     * a tap sends CallNowClicked; with false, it sends ScreenShown. The label string is formatted
     * into the description and is also highlighted.
     */
    private fun buildMessage(dontStop: Boolean): CharSequence {
        return AppUtils.helper.createDualLinkText(
            context = requireContext(),
            description = String.format(getString(R.string.call_customer_services), getString(
                R.string.consumer_services_call_label
            )),
            strToHighlightOne = getString(R.string.consumer_services_call_label),
            strToHighlightTwo = getString(R.string.consumer_services_call_button_text),
            clickableSpan = object :
                LinkClickListener() {
                override fun onClick(widget: View) {
                    if (dontStop) {
                        dispatch(OtpValidationEvent.CallNowClicked)
                    } else {
                        dispatch(OtpValidationEvent.ScreenShown)
                    }
                }
            }
        )
    }

    /**
     * ColorStateList returns the color of the first set that matches, so selected takes precedence
     * over focused. The last set, -state_focused, matches any state that is not focused.
     */
    private val stateSets = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )
    private val stateColors = intArrayOf(Color.GREEN, Color.YELLOW, Color.RED)
    private var pinLineColors: ColorStateList = ColorStateList(stateSets, stateColors)
    private var focusPaint: Paint? = null
    /**
     * Looks up pinLineColors for the given states and falls back to GRAY when no set matches. For
     * example, colorForState(state_focused) skips the selected set and returns the color in
     * stateColors index 1.
     */
    private fun colorForState(vararg states: Int): Int {
        return pinLineColors.getColorForState(states, Color.GRAY)
    }

    /**
     * Writes theme colors into stateColors by index, so each index must stay aligned with the
     * matching entry in stateSets.
     */
    private fun applyPinColors(binding: PinEntryBinding2) {
        // selected-state line color
        stateColors[0] = binding.contextOf().getColor(R.color.pin_line_selected)
        stateColors[1] = binding.contextOf().getColor(R.color.Yellow)
        stateColors[2] = binding.contextOf().getColor(R.color.Yellow)
    }


    /**
     * Every flag is applied on each call, in both directions. As a result, the state alone decides
     * which dialogs are open, and repeating the same state changes nothing.
     */
    open fun bindState(data: OtpValidateLoginState) {
        setSplitDigitAccessibility(data.lastFourSelectedNumber)
        when {
            data.showError -> {
                binding.errorField.text = data.errorMessage
                binding.errorField.announceForAccessibility(data.errorMessage)
                binding.errorField.setVisibleOrInvisibleIf { data.showError }
            }
            !data.showError -> {
                binding.errorField.visibility = View.GONE
            }
        }
        setVisible(data.showLoadingDialog)
        when{
            data.clearUserCode -> {
                // Setting the text to null fires afterTextChanged, which dispatches
                // UserChangedText(""). The UpdateClearUserCodeState(false) that follows keeps the
                // next render from clearing the field again.
                binding.otpEntryField.text = null
                dispatch(OtpValidationEvent.UpdateClearUserCodeState(false))
            }
            !data.clearUserCode -> {
                Logger.log("User entry doesn't need to be cleared")
            }
        }
        when{
            data.displayCustomerServiceErrorDialogWithLogout -> primaryDialog.show()
            !data.displayCustomerServiceErrorDialogWithLogout -> primaryDialog.dismiss()
        }
        when{
            data.displayCustomerServiceErrorDialog -> secondaryDialog.show()
            !data.displayCustomerServiceErrorDialog -> secondaryDialog.dismiss()
        }
        when{
            data.displayMaxAttemptsErrorDialog -> lockedDialog.show()
            !data.displayMaxAttemptsErrorDialog -> lockedDialog.dismiss()
        }
        when{
            data.displayDefaultErrorDialogAndTakeToLogin -> infoDialog.show()
            !data.displayDefaultErrorDialogAndTakeToLogin -> infoDialog.dismiss()
        }
        when{
            data.displayDefaultErrorDialog -> noticeDialog.show()
            !data.displayDefaultErrorDialog -> noticeDialog.dismiss()
        }
    }

    /**
     * Appends a zero-width no-break space (U+FEFF) after each character. For example, "1234"
     * becomes 1, 2, 3 and 4, each followed by U+FEFF, which separates the digits without a visible
     * gap. When the value is null, the subtitle is left unchanged.
     */
    private fun setSplitDigitAccessibility(lastFourSelectedNumber: String?) {
        val stringBuilder = StringBuilder()
        lastFourSelectedNumber?.forEachIndexed { index, _ ->
            if(lastFourSelectedNumber != null)
                stringBuilder
                    .append(lastFourSelectedNumber[index])
                    .append("\uFEFF")
        }
        if (lastFourSelectedNumber != null) {
            binding.subtitleText.apply {
                text = requireContext().getString(
                    R.string.code_message,
                    stringBuilder,
                )
            }
        }
    }

    init {
        binding.toolbar.title.text = getString(R.string.log_in_title)
        binding.toolbar.backButton.setOnClickListener { onBackClicked(it) }
        // applyPinColors has to run before pinLineColors is handed to the entry field.
        applyPinColors(binding)
        when {
            binding.otpEntryField.isFocused -> focusPaint?.color =
                colorForState(android.R.attr.state_focused)
            else -> binding.otpEntryField.setPinLineColors(pinLineColors)
        }

        binding.cancelButton.setOnClickListener { onSecondaryClicked(it) }
        binding.submitButton.setOnClickListener { onHelpClicked(it) }

        binding.otpEntryField.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Not needed
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Not needed
            }

            // Only a length of exactly 4 counts as a finished entry. Typing "123" dispatches
            // UserChangedText("123"), "1234" dispatches UserEnteredText("1234"), and a fifth
            // character dispatches UserChangedText again.
            override fun afterTextChanged(s: Editable?) {
                if (binding.otpEntryField.text?.length == 4) {
                    dispatch(OtpValidationEvent.UserEnteredText(binding.otpEntryField.text.toString()))
                } else
                    dispatch(OtpValidationEvent.UserChangedText(binding.otpEntryField.text.toString()))

            }
        })
        binding.otpEntryField.setOnEditorActionListener { view, id, event ->
            onEditorAction(view, id, event)
        }
    }

    /**
     * Any State that is not an OtpValidateLoginState makes this cast throw ClassCastException.
     */
    override fun render(state: State) = bindState(state as OtpValidateLoginState)

    companion object {
        const val OTP_LENGTH: Int = 8
    }
}
