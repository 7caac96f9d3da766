/*
 * Renders OtpLoginSoftenerState onto a PIN-entry layout and turns user input into OtpSoftenerEvent
 * values passed to dispatch. The constructor wires every listener and builds the three
 * LocatorDialog instances once. After that, renderState only shows or dismisses those dialogs and
 * updates the entry field, error text and confirm button from the state flags. Text changes,
 * keyboard submit, toolbar back, both buttons and the dialog buttons all leave through dispatch,
 * and the next state comes back through render. The confirm button's label doubles as the link
 * toggle, so onNextClicked relies on the exact labels renderState assigns.
 */
package com.welronor.cc.otplogin.otploginsoftener

import logging.Logger
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.PinEntryBinding
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.context
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.setVisibleOrInvisibleIf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.getString
import com.welronor.synchronysdk.architecture.helpers.requireContext
import java.util.Locale

open class OtpLoginSoftenerView(inflater: LayoutInflater, val dispatch: (OtpSoftenerEvent) -> Unit) : AlertDialogComponent() {

    override val binding: PinEntryBinding =
        PinEntryBinding.inflate(inflater)

    /**
     * Paired by index with pinLineColors: selected, focused, then not focused. A ColorStateList
     * uses the color of the first entry whose states all match.
     */
    private val pinLineStates = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )

    private var focusPaint: Paint? = null
    private val maxAttemptsDialog: LocatorDialog
    private val defaultErrorDialog: LocatorDialog
    private val secondaryErrorDialog: LocatorDialog

    /**
     * These are only starting values; applyPinColors in init writes the primary app color into
     * slot 0 and white into slots 1 and 2.
     */
    private val pinLineColors = intArrayOf(Color.GREEN, Color.YELLOW, Color.RED)
    private var pinLineColorStateList = ColorStateList(pinLineStates, pinLineColors)

    init {
        binding.toolbar.title.text = binding.getString(R.string.pin_entry_title).uppercase(Locale.getDefault())
        binding.toolbar.backButton.setOnClickListener(::onBackClicked)
        applyPinColors(binding)
        if (binding.ssnEntry.isFocused) {
            focusPaint?.color = resolveStateColor(android.R.attr.state_focused)
        } else {
            binding.ssnEntry.setPinLineColors(pinLineColorStateList)
        }

        binding.cancelButton.setOnClickListener(::onContinueClicked)
        binding.ssnEntry.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }
            // Only non-empty text is reported, and the length counts every character in the field.
            // "1234" sends UserEnteredFourDigits, while "12" or "12345" sends UserEnteredText.
            // Emptying the field, as the clearUserSsn branch of renderState does, sends nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length == 4) {
                        dispatch.invoke(OtpSoftenerEvent.UserEnteredFourDigits(s.toString()))
                    } else {
                        dispatch.invoke(OtpSoftenerEvent.UserEnteredText(s.toString()))
                    }
                }
                return
            }
        })
        binding.ssnEntry.setOnEditorActionListener(::onEditorAction)
        binding.confirmButton.setOnClickListener { onNextClicked(binding, it) }

        // Built once here and afterwards only shown or dismissed by renderState. The primary
        // button reports MaxAttemptsReached and the secondary reports NoThanksClicked, each before
        // dismissing the dialog.
        maxAttemptsDialog = LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .setTitle(getString(R.string.otp_dialog_max_limit_title))
            .addTextView(createTermsMessage())
            .setPrimaryText(getString(R.string.otp_dialog_max_limit_primary_button_title))
            .setPrimaryClickListener {
                dispatch(OtpSoftenerEvent.MaxAttemptsReached)
                it.dismiss()
            }.setSecondaryText(getString(R.string.otp_dialog_max_limit_secondary_button_title))
            .setSecondaryClickListener {
                dispatch(OtpSoftenerEvent.NoThanksClicked)
                it.dismiss()
            }

        // renderState shows this dialog when displaySecondaryErrorDialog is true. Its single
        // button sends SetDefaultErrorDialogStates(false), and the secondary button is disabled.
        defaultErrorDialog = LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.we_re_sorry))
            .setPrimaryText(getString(R.string.otp_back_to_login))
            .setPrimaryClickListener {
                dispatch(OtpSoftenerEvent.SetDefaultErrorDialogStates(false))
                it.dismiss()
            }.setSecondaryEnabled(false)

        // renderState shows this dialog when displayDefaultErrorDialogAndTakeToLogin is true. Its
        // single button sends Started.
        secondaryErrorDialog = LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.we_re_sorry))
            .setPrimaryText(getString(R.string.otp_back_to_login))
            .setPrimaryClickListener {
                dispatch(OtpSoftenerEvent.Started)
                it.dismiss()
            }.setSecondaryEnabled(false)
    }

    private fun onBackClicked(view: View) {
        dispatch(OtpSoftenerEvent.ToolbarBackClicked)
    }

    /**
     * Bound to cancelButton in init.
     */
    private fun onContinueClicked(view: View) {
        dispatch(OtpSoftenerEvent.VerifyClicked)
    }

    /**
     * Returning true for Go or Done consumes the keyboard action after KeyboardSubmitted is sent.
     * Any other action returns false, so the default editor handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                dispatch(OtpSoftenerEvent.KeyboardSubmitted)
                return true
            }
            else -> return false
        }
    }

    private fun onNextClicked(binding: PinEntryBinding, view: View) {

        // The current label acts as the toggle state. While linkShown is false, renderState sets
        // pin_entry_subtitle_link, so a tap asks for LinkShown. Any other label, including the one
        // set while linkShown is true, asks for HideLinkClicked. Renaming either label in
        // renderState changes which event fires.
        if (binding.confirmButton.text == binding.getString(R.string.pin_entry_subtitle_link)) {
            dispatch(OtpSoftenerEvent.LinkShown)
        } else {
            dispatch(OtpSoftenerEvent.HideLinkClicked)
        }
    }

    /**
     * Inserts the FAQ title into carrier_terms_template and passes it with the FAQ filename to
     * AppUtils.createDualLinkText. The listener sends Cancelled when the link is tapped.
     */
    private fun createTermsMessage(): CharSequence {
        val termsTitle = getString(R.string.subject_frequently_asked_questions)
        val termsFilename = getString(R.string.frequently_asked_questions_filename)
        val termsHtml = String.format(getString(R.string.carrier_terms_template), termsTitle)
        return AppUtils.createDualLinkText(
            requireContext(),
            termsHtml,
            termsTitle,
            termsFilename,
            object : LinkClickListener() {
                override fun onClick(widget: View) {
                    dispatch(OtpSoftenerEvent.Cancelled)
                }
            }
        )
    }

    private fun resolveStateColor(vararg states: Int): Int {
        // For example, resolveStateColor(state_focused) skips the selected entry and matches the
        // focused one, so it returns the second color. A state set that matches no entry falls
        // back to gray.
        return pinLineColorStateList.getColorForState(states, Color.GRAY)
    }

    private fun applyPinColors(binding: PinEntryBinding) {
        pinLineColors[0] = binding.context.getColor(R.color.app_color_primary)
        pinLineColors[1] = binding.context.getColor(R.color.white)
        pinLineColors[2] = binding.context.getColor(R.color.white)
    }

    /**
     * Each call applies every field from the state, so one render fully describes the screen.
     */
    open fun renderState(state: OtpLoginSoftenerState) {
        if (state.showError) {
            binding.errorText.text = state.errorMessage
            binding.errorText.announceForAccessibility(state.errorMessage)
            binding.errorText.setVisibleOrInvisibleIf { state.showError }
            binding.errorText.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        } else {
            // GONE removes the error line from the layout, whereas the visible branch goes through
            // setVisibleOrInvisibleIf.
            binding.errorText.visibility = View.GONE
        }

        if (state.linkShown) {
            binding.confirmButton.text = binding.getString(R.string.last_step_enter_ssn_confirm)
            binding.ssnEntry.setSelection(binding.ssnEntry.length())
            binding.ssnEntry.inputType = (InputType.TYPE_CLASS_NUMBER)
            binding.ssnEntry.typeface = ResourcesCompat.getFont(binding.requireContext(), R.font.oswald_font)
        } else {
            binding.confirmButton.text = binding.getString(R.string.pin_entry_subtitle_link)
            binding.ssnEntry.setSelection(binding.ssnEntry.length())
            // The password variation masks the digits while linkShown is false. The shown state
            // uses plain numeric input.
            binding.ssnEntry.inputType = (
                InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            binding.ssnEntry.typeface = ResourcesCompat.getFont(binding.requireContext(), R.font.oswald_font)
            binding.ssnEntry.setMask(binding.getString(R.string.hyphen_mask_template))
        }
        // The clear happens once per request. Emptying the text fires the TextWatcher with no
        // dispatch, and the flag is then reset through UpdateClearUserSsnState(false) so the next
        // render does not wipe new input.
        if (state.clearUserSsn) {
            binding.ssnEntry.text = null
            dispatch(OtpSoftenerEvent.UpdateClearUserSsnState(false))
        } else if (!state.clearUserSsn) {
            Logger.log("User entry doesn't need to be cleared")
        }
        setVisible(state.isVerifying)
        // Each dialog is dismissed whenever its flag is false, so the state alone decides whether
        // it stays on screen.
        if (state.displayMaxAttemptsErrorDialog) {
            maxAttemptsDialog.show()
        } else if (!state.displayMaxAttemptsErrorDialog) {
            maxAttemptsDialog.dismiss()
        }

        if (state.displaySecondaryErrorDialog) {
            defaultErrorDialog.show()
        } else if (!state.displaySecondaryErrorDialog) {
            defaultErrorDialog.dismiss()
        }

        if (state.displayDefaultErrorDialogAndTakeToLogin) {
            secondaryErrorDialog.show()
        } else if (!state.displayDefaultErrorDialogAndTakeToLogin) {
            secondaryErrorDialog.dismiss()
        }
    }

    override fun render(state: State) {
        // Any State other than OtpLoginSoftenerState makes this cast throw ClassCastException.
        renderState((state as OtpLoginSoftenerState))
    }
}
