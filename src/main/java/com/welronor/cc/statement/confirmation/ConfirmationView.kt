/*
 * Shows the statement-enrollment confirmation screen from a StatementEnrollmentConfirmationState
 * and turns taps on its two buttons into ConfirmationEvent values sent to the dispatch callback.
 * The init block sets the toolbar and separator once. After that, render casts the generic State
 * and hands it to renderState. renderState rewrites the texts, the visibility and the primary
 * button style on every call, so the screen reflects only the latest state.
 */
package com.welronor.cc.statement.confirmation

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.presentIf
import com.welronor.synchronysdk.architecture.helpers.visible
import app.ui.binding.DetailsBinding2
import java.util.Locale

class ConfirmationView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    private val dispatch: (ConfirmationEvent) -> Unit
) : AlertDialogComponent() {

    /**
     * The binding is inflated without attaching to group, so the caller decides where the root
     * view is placed.
     */
    override val binding: DetailsBinding2 = DetailsBinding2.inflate(inflater, group, false)

    init {
        with(binding.toolbar) {
            backButton.visible(false)
            // The title is upper-cased with the device's default locale.
            title.text =
                context.getString(R.string.editable_billing_and_statement_preferences_title).uppercase(Locale.getDefault())
        }

        with(binding.separator) {
            // The gradient runs bottom to top, from the shadow-from colour to the shadow-to
            // colour.
            background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                arrayOf(
                    ContextCompat.getColor(binding.root.context, R.color.cc_shadow_gradient_from),
                    ContextCompat.getColor(binding.root.context, R.color.cc_shadow_gradient_to)
                ).toIntArray()
            )
        }

        // The close button closes and the see-statements button opens the statements (they were
        // wired the other way round).
        binding.secondaryButton.setOnClickListener(::onSecondaryClick)
        binding.primaryButton.setOnClickListener(::onPrimaryClick)
    }

    /**
     * Sends CloseClicked, wired to the primary button.
     */
    private fun onPrimaryClick(view: View) {
        dispatch(ConfirmationEvent.CloseClicked)
    }

    /**
     * Sends SeeStatementsClicked, wired to the secondary button.
     */
    private fun onSecondaryClick(view: View) {
        dispatch(ConfirmationEvent.SeeStatementsClicked)
    }

    fun renderState(state: StatementEnrollmentConfirmationState): Unit = with(binding) {
        // isEnrolled picks the paperless confirmation message when true and the paper message when
        // false.
        detailText.text =
            when (state.isEnrolled) {
                true -> getString(R.string.statement_enrollment_paperless_confirmation_message)
                false -> getString(R.string.statement_enrollment_paper_confirmation_message)
            }

        // The email heading and the address are shown only for an enrolled state.
        labelText.presentIf { state.isEnrolled }
        labelText.text = getString(R.string.account_details_email_heading_title)

        footerText.presentIf { state.isEnrolled }
        footerText.text = state.email

        valueText.text = String.format(
            valueText.context.getString(R.string.editable_billing_and_statement_preferences_body),
            if (state.isEnrolled) "Paper" else "Paperless"
        )

        // accountLastFour fills the account ending-in format string.
        titleText.text = String.format(getString(R.string.account_details_ending_in_text), state.accountLastFour)

        setVisible(state.loading)

        // The see-statements button appears only when statements are available and nothing is
        // loading.
        secondaryButton.presentIf { state.canSeeStatements && !state.loading }

        // The close button hides while loading, whatever canSeeStatements is.
        primaryButton.presentIf { !state.loading }
        // With statements available, this button steps back to a secondary style
        if (state.canSeeStatements) {
            TextViewCompat.setTextAppearance(primaryButton, R.style.Theme_Synchrony_CC_Button_Secondary_Small)
            primaryButton.background = null
        }

        // Both branches set the text appearance and the background. A later state therefore fully
        // restyles the button. For example, canSeeStatements going from true to false restores the
        // primary style and the selector drawable.
        if (!state.canSeeStatements) {
            TextViewCompat.setTextAppearance(primaryButton, R.style.Theme_Synchrony_CC_Button_Primary_Small)
            primaryButton.background = ContextCompat.getDrawable(primaryButton.context, R.drawable.fragment_details_button_selector)
        }
    }

    override fun render(state: State) {
        // Any State other than StatementEnrollmentConfirmationState throws a ClassCastException
        // here.
        renderState(state as StatementEnrollmentConfirmationState)
    }
}
