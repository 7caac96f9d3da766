/*
 * Binds the statement-enrollment screen: view clicks become Events passed to dispatch, and
 * renderState pushes each StatementEnrollmentState back onto the views. Handlers are wired once in
 * init, while renderState can run many times and derives enablement, visibility and disclosure
 * text from the state alone. With no email it also disables the delivery and consent views and
 * shows an overlay message whose link dispatches DisclosureDeclined.
 */
package com.welronor.cc.statement.enrollment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.composable.OverlayErrorMessage
import com.welronor.cc.isNotEmpty
import com.welronor.cc.setEnabledIf
import com.welronor.cc.setVisibleIf
import com.welronor.cc.statement.enrollment.view.consent.ConsentListener
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import app.ui.binding.EnrollmentReviewBinding
import theme.AppFontFamily
import theme.ErrorColor
import java.util.Locale

class StatementEnrollmentViewComponent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    val dispatch: (Event) -> Unit
) : AlertDialogComponent() {
    /**
     * attachToRoot is false, so the root view is not added to container here.
     */
    override val binding = EnrollmentReviewBinding.inflate(inflater, container, false)

    init {
        // The title is the statement_enrollment string upper-cased in the device locale; a null
        // context leaves the title text null.
        binding.toolbar.title.text = binding.toolbar.context?.getString(R.string.statement_enrollment)?.uppercase(Locale.getDefault())
        binding.toolbar.backButton.setOnClickListener {
            dispatch(EnrollmentEvent.ToolbarBackClicked)
        }

        with(binding.consentView) {
            consentCheckBox.setOnClickListener {
                // A CheckBox toggles before its click listener runs, so isChecked is the new value
                // the reducer uses to recompute canSubmit.
                dispatch(EnrollmentEvent.ConsentChanged((it as CheckBox).isChecked))
            }
            termsClickedListener = object : ConsentListener{
                override fun onConsent() {
                    dispatch(EnrollmentEvent.ConsentRequested)
                }
            }
        }

        with(binding.submitView) {
            submitButton.setOnClickListener {
                // Submit sends SubmitClicked, which starts loading and requests the change
                // for the current delivery choice.
                dispatch(EnrollmentEvent.SubmitClicked)
            }
        }
    }

    fun renderState(state: StatementEnrollmentState) {
        with(binding) {
            val email = state.email
            // Both a null and an empty email take this path, greying the title and blocking
            // delivery and consent input.
            if (email.isNullOrEmpty()) {
                deliveryView.disableDeliveryOption()
                consentView.applyDisabledStyle()
                consentView.consentCheckBox.isEnabled = false
                titleText.setTextColor(getColorIntFromResource(R.color.color_secondary_gray_80))

                val annotatedMessage = buildAnnotatedString {
                    append(getString(R.string.ebill_os_disclosure))
                    // Tapping the link declines the disclosure
                    withLink(LinkAnnotation.Clickable("tag") { dispatch(EnrollmentEvent.DisclosureDeclined) }) {
                        withStyle(
                            SpanStyle(
                                fontFamily = AppFontFamily,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                color = ErrorColor,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(getString(R.string.ebill_os_follow_link))
                        }
                    }
                }

                // Replaces the compose content on every render without an email, showing the
                // separator string above the annotated message and its link.
                composeView.setContent {
                    Box(modifier = Modifier.background(Color.White)) {
                        Column {
                            OverlayErrorMessage(getString(R.string.ebill_os_separator_link), annotatedMessage)
                        }
                    }
                }

            }

            // Consent is shown only when moving to electronic, matching the reducer, where a paper
            // choice needs no consent to submit.
            consentView.setVisibleIf { state.enrollingInElectronic }

            with(deliveryView) {
                // The view's flag is the method statements go by now (true: paperless, offering
                // paper); the state's is the one submit moves to, so the view gets the other.
                enrollingInElectronic = !state.enrollingInElectronic
                // Falls back to the fixed text when the isNotEmpty check rejects the email.
                emailLabel.text = state.email.takeIf { it.isNotEmpty() } ?: "No email provided"
            }

            // Disclosure text is applied only after ShowDisclosure has stored one; electronic sets
            // the title, while paper sets the delivery view's text.
            state.statementDisclosure?.let { disclosure ->
                if (state.enrollingInElectronic) {
                    titleText.text = disclosure.eStatementsEnrollDisclosure
                } else  {
                    // Null or empty text leaves the OWCS text unchanged.
                    disclosure.paperEnrollDisclosure?.let { disclosureText ->
                        disclosureText.ifEmpty { null }?.let { deliveryView.setOWCSDisclosureText(it) }
                    }
                }
                // Visibility follows whatever text the title now holds, so an empty
                // eStatementsEnrollDisclosure hides it.
                titleText.setVisibleIf { titleText.text.isNotEmpty() }
            }

            // Passes the loading flag to the base component; the reducer raises it on submit or
            // cancel and clears it on results.
            setVisible(state.loading)

            // Submit needs both the reducer's canSubmit and an email, so with no email the button
            // stays disabled whatever the consent.
            submitView.submitButton.setEnabledIf {
                state.canSubmit && state.email.isNotEmpty()
            }
        }
    }

    override fun render(state: State) {
        // Any other State type throws ClassCastException here.
        renderState(state as StatementEnrollmentState)
    }

}
