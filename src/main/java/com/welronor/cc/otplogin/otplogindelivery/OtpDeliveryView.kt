/*
 * Shows the screen where the user picks how a one-time login code is sent (text or call) and to
 * which phone number, along with four error dialogs. Every click and dialog button is turned into
 * an `OtpDeliveryEvent` and passed to `dispatch`. Incoming state goes through `render`, which
 * refills the adapter, reports the selected number and shows or dismisses each dialog. The
 * adapter's phone list and selected position are the only state shared between rendering and
 * selection.
 */
package com.welronor.cc.otplogin.otplogindelivery

import android.view.LayoutInflater
import android.view.View
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods
import app.ui.binding.CardListBinding
import java.util.Locale

class OtpDeliveryView(
    inflater: LayoutInflater,
    val dispatch: (Event) -> Unit
) : AlertDialogComponent() {
    /**
     * Layout of this component, inflated once at construction and wired up in `init`.
     */
    override val binding = CardListBinding.inflate(inflater)
    /**
     * Receives the same `dispatch` as the view, so events from the list rows take the same path as
     * the buttons.
     */
    private val otpMethodAdapter = DeliveryMethodAdapter(dispatch)
    /**
     * Acknowledgement dialog shown while `displayIncorrectDeliveryMethodDialog` is true; it has
     * one button and its secondary button is disabled.
     */
    private val firstDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .addTextView(getString(R.string.otp_initiate_incorrect_delivery_method_dialog_text))
        .setPrimaryText(getString(R.string.dialog_footer_button_text))
        .setPrimaryClickListener {
            dispatch(OtpDeliveryEvent.GotItClicked)
            // The dialog closes itself after reporting the click, but `render` also dismisses it
            // whenever its flag is false.
            it.dismiss()
        }.setSecondaryEnabled(false)
    /**
     * Allowed-attempts error dialog, using the disclaimer built with `false`; its "no thanks"
     * reports `true`, which distinguishes it from the fourth dialog.
     */
    private val secondDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .setTitle(getString(R.string.service_error))
        .addTextView(buildDisclaimer(false))
        .setPrimaryText(getString(R.string.otp_delivery_error_primary_button_text))
        .setPrimaryClickListener {
            dispatch(OtpDeliveryEvent.ResendRequested)
            it.dismiss()
        }
        .setSecondaryText(getString(R.string.no_thanks))
        .setSecondaryClickListener {
            dispatch(OtpDeliveryEvent.NoThanksButtonPressed(true))
            it.dismiss()
        }

    /**
     * Default error dialog: a single button that reports `GotItClicked`, like the first dialog but
     * with different text.
     */
    private val thirdDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .addTextView(getString(R.string.otp_delivery_authentication_failed))
        .setPrimaryText(getString(R.string.dialog_footer_button_text))
        .setPrimaryClickListener {
            dispatch(OtpDeliveryEvent.GotItClicked)
            it.dismiss()
        }.setSecondaryEnabled(false)
    /**
     * Contact-us dialog, using the disclaimer built with `true`; its "no thanks" reports `false`.
     */
    private val fourthDialog = LocatorDialog(inflater)
        .setHeaderImageVisible(true)
        .setTitle(getString(R.string.service_error))
        .addTextView(buildDisclaimer(true))
        .setPrimaryText(getString(R.string.otp_delivery_error_primary_button_text))
        .setPrimaryClickListener {
            dispatch(OtpDeliveryEvent.ResendRequested)
            it.dismiss()
        }
        .setSecondaryText(getString(R.string.no_thanks))
        .setSecondaryClickListener {
            dispatch(OtpDeliveryEvent.NoThanksButtonPressed(false))
            it.dismiss()
        }



    init {
        binding.actionButton.setOnClickListener(::onOtherOptionClick)
        binding.footerButton.setOnClickListener(::onContinueClick)
        binding.toolbar.title.text =
            getString(R.string.toolbar_title_delivery).uppercase(Locale.getDefault())
        binding.toolbar.backButton.setOnClickListener(::onBackClick)
        binding.radioTwo.apply {
            // The spoken label is built from the layout's own text before the styled text below
            // replaces it.
            contentDescription = text.toString() + getString(R.string.recommended)
            text = AppUtils.helper.createBoldText(
                getString(R.string.send_btn_text),
                15,
                getString(R.string.send_btn_text).length
            )
            setOnClickListener(::onTextMethodClick)
        }
        binding.radioOne.apply {
            text = AppUtils.helper.createBoldText(
                getString(R.string.call_btn_text),
                14,
                getString(R.string.call_btn_text).length
            )
            setOnClickListener(::onCallMethodClick)
        }
        // The footer and subtitle copy their current visible text into their content descriptions.
        binding.footerView.contentDescription = binding.footerView.text.toString()
        binding.subtitleView.contentDescription = binding.subtitleView.text.toString()
        binding.recyclerView.adapter = otpMethodAdapter
    }

    private fun onOtherOptionClick(view: View) {
        dispatch(OtpDeliveryEvent.ContactUsClicked)
    }

    private fun onContinueClick(view: View) {
        dispatch(OtpDeliveryEvent.SendCodeClicked)
    }

    private fun onBackClick(view: View) {
        dispatch(OtpDeliveryEvent.BackClicked)
    }

    private fun onTextMethodClick(view: View) {
        dispatch(OtpDeliveryEvent.DeliveryMethodSelected(OTPInitiateDeliveryMethods.TEXT.value))
    }

    private fun onCallMethodClick(view: View) {
        dispatch(OtpDeliveryEvent.DeliveryMethodSelected(OTPInitiateDeliveryMethods.CALL.value))
    }

    /**
     * The adapter's phone list is replaced first, and then the number at `selectedPosition` is
     * dispatched on every render, even when nothing changed. For example, with numbers [A, B] and
     * `selectedPosition` 1, B is reported. `phoneNumbers` must have an entry at that position, or
     * the lookup throws.
     */
    private fun renderViewState(viewState: OtpDeliveryState) {
        otpMethodAdapter.phoneNumbers = viewState.phoneNumbers
        dispatch(
            OtpDeliveryEvent.PhoneNumberSelected(
                otpMethodAdapter.phoneNumbers[otpMethodAdapter.selectedPosition]
            )
        )

        // This component's visibility follows the loading flag in the state.
        setVisible(viewState.showLoadingDialog)
        // Each dialog is checked separately, so if several flags are true at once, several dialogs
        // are shown.
        if (viewState.displayIncorrectDeliveryMethodDialog) {
            firstDialog.show()
        } else {
            firstDialog.dismiss()
        }
        if (viewState.displayAllowedAttemptsErrorDialog) {
            secondDialog.show()
        } else {
            secondDialog.dismiss()
        }
        if (viewState.displayDefaultErrorDialog) {
            thirdDialog.show()
        } else {
            thirdDialog.dismiss()
        }
        if (viewState.displayContactUsDialog) {
            fourthDialog.show()
        } else {
            fourthDialog.dismiss()
        }
    }

    /**
     * Both branches differ only in the message resource. The service number is formatted into the
     * message and also passed as link text, and a click on the link dispatches `CloseClicked`.
     */
    private fun buildDisclaimer(isOtpContactUsDisclaimer:Boolean): CharSequence {
        val dialString = getString(R.string.care_credit_customer_service_number)
        return when(isOtpContactUsDisclaimer){
            true -> AppUtils.helper.createDualLinkText(
                requireContext(),
                 String.format(getString(R.string.otp_sofp_no_more_attempt_to_contact),dialString),
                dialString,
                getString(R.string.linkify_u_s_only),
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        dispatch(OtpDeliveryEvent.CloseClicked)
                    }
                }
            )
            false -> AppUtils.helper.createDualLinkText(
                requireContext(),
                String.format(getString(R.string.otp_sofp_no_more_attempts_message),
                    dialString),
                dialString,
                getString(R.string.linkify_u_s_only),
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        dispatch(OtpDeliveryEvent.CloseClicked)
                    }
                }
            )
        }
    }

    fun render(viewState: OtpDeliveryState) = renderViewState(viewState)

    /**
     * A state that is not an `OtpDeliveryState` fails the cast with a `ClassCastException`.
     */
    override fun render(state: State) = render(state as OtpDeliveryState)

}
