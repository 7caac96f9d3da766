/*
 * Maps each delivery-screen event and the current OtpDeliveryState to a Transition: a new state
 * copy, commands for navigation or the OTP request, or both. Error events switch dialog flags on
 * and clear the loading flag, and dismiss events switch them off. Any event not named here leaves
 * the state as it is.
 */
package com.welronor.cc.otplogin.otplogindelivery

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object DeliveryReducer : (Event, OtpDeliveryState) -> Transition {
    override fun invoke(event: Event, state: OtpDeliveryState): Transition = when (event) {
        is LifecycleEvent.ArgumentsReceived -> {
            // When the bundle lacks the list, the let yields null, and Transition.Next receives a
            // null state instead of a copy.
            val phoneNumbers = event.bundle.getStringArrayList("PHONE_NUMBERS")
            Transition.Next(phoneNumbers?.let { state.copy(phoneNumbers = it) })
        }
        is OtpDeliveryEvent.BackClicked -> {
            asNext(OtpLoginDeliveryCommand.GoBack)
        }
        is OtpDeliveryEvent.ContactUsClicked -> {
            asNext(state.copy(displayContactUsDialog = true))
        }
        is OtpDeliveryEvent.PhoneNumberSelected -> {
            asNext(state.copy(selectedPhoneNumber = event.selectedPhoneNumber))
        }
        is OtpDeliveryEvent.DeliveryMethodSelected -> {
            asNext(state.copy(deliveryMode = event.deliveryMode))
        }
        is OtpDeliveryEvent.SendCodeClicked -> {
            // Turns the loading flag on and sends the request with the mode and number held now.
            // selectedPhoneNumber keeps its default until a PhoneNumberSelected event arrives.
            Transition.Next(
                state = state.copy(showLoadingDialog = true),
                commands = arrayOf(
                    OtpLoginDeliveryCommand.RequestOtpCodeDelivery(
                        state.deliveryMode,
                        state.selectedPhoneNumber
                    )
                )
            )
        }
        is OtpDeliveryEvent.TryAgainClicked -> {
            // Moves on to validation with the current mode and number and clears the loading flag.
            Transition.Next(
                state = state.copy(showLoadingDialog = false),
                commands = arrayOf(
                    OtpLoginDeliveryCommand.OpenOtpValidateScreenDelivery(
                        deliveryMode = state.deliveryMode,
                        selectedPhoneNumber = state.selectedPhoneNumber
                    )
                )
            )
        }
        is OtpDeliveryEvent.IncorrectDeliveryMethod -> {
            asNext(
                state.copy(
                    displayIncorrectDeliveryMethodDialog = true,
                    showLoadingDialog = false
                )
            )
        }
        is OtpDeliveryEvent.ErrorDialogDismissed -> {
            asNext(
                state.copy(displayAllowedAttemptsErrorDialog = true, showLoadingDialog = false)
            )
        }

        is OtpDeliveryEvent.ResendRequested, OtpDeliveryEvent.CloseClicked -> {
            // The second condition is an equality test against the object. Either event leaves the
            // state untouched and issues Close before DialSupport, in that order.
            Transition.Next(
                state = state,
                commands = arrayOf(
                    OtpLoginDeliveryCommand.Close,
                    OtpLoginDeliveryCommand.DialSupport
                )
            )
        }
        is OtpDeliveryEvent.GotItClicked -> {
            // Clears both the incorrect-method dialog and the default error dialog, whichever one
            // was shown.
            asNext(
                state.copy(
                    displayIncorrectDeliveryMethodDialog = false,
                    displayDefaultErrorDialog = false
                )
            )
        }

        is OtpDeliveryEvent.NoThanksButtonPressed -> {
            // A true signOut issues Close; false hides the contact-us dialog.
            when (event.signOut) {
                true -> asNext(OtpLoginDeliveryCommand.Close)
                false -> asNext(state.copy(displayContactUsDialog = false))
            }
        }
        is OtpDeliveryEvent.MiscErrorReceived -> {
            asNext(
                state.copy(displayDefaultErrorDialog = true, showLoadingDialog = false)
            )
        }
        else -> asNext(state)
    }
}
