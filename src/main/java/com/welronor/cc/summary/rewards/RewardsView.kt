/*
 * Renders a ManageRewardsState onto a toolbar-and-scroll layout and sends user actions back
 * through dispatch. The submit button sends ManageRewardsTapped. The error dialog's retry button
 * sends RetryRequested and closes the dialog. render casts the generic State and passes it to
 * renderState. renderState sets loading visibility, shows the error dialog, and fills the point
 * and statement-date rows. A null state field leaves the text of its row as it was.
 */
package com.welronor.cc.summary.rewards

import android.view.LayoutInflater
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.getViewString
import com.welronor.cc.identity
import com.welronor.cc.lazyNone
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.views.custom.ZalvoLinToolbar
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.getString
import com.welronor.synchronysdk.utils.FormattingUtils
import app.ui.binding.ToolbarScrollBinding

internal class RewardsView(
    inflater: LayoutInflater,
    val dispatch: (RewardsEvent) -> Unit,
) : AlertDialogComponent() {
    /**
     * The click listener is attached once, when the binding is inflated in the constructor.
     */
    override val binding: ToolbarScrollBinding = ToolbarScrollBinding.inflate(inflater).apply {
        submitButton.setOnClickListener {
            dispatch(RewardsEvent.ManageRewardsTapped)
        }
    }

    /**
     * The title is set only on first access, which renderState triggers through identity(toolbar).
     */
    private val toolbar: ZalvoLinToolbar by lazyNone {
        binding.toolbar.apply {
            title.text = getViewString(R.string.rewards_apr_toolbar_title)
        }
    }

    /**
     * The dialog is built once and reused across renders. Because the secondary button is
     * disabled, retry is its only button.
     */
    private val dialog = LocatorDialog(inflater).setTitle(getString(R.string.dialog_title_sorry))
        .setPrimaryText(getString(R.string.dialog_button_label_try_again))
        .setPrimaryClickListener { dispatch(RewardsEvent.RetryRequested); it.dismiss() }
        .setSecondaryEnabled(false)

    /**
     * A false value does nothing, so the dialog stays open until its retry button dismisses it.
     */
    private fun setDialogVisible(visible: Boolean) {
        if (visible) {
            dialog.show()
        }
    }

    fun renderState(state: ManageRewardsState) {
        identity(toolbar)
        LogInstrumentation.e("Rewards", "Render called")
        setVisible(state.showLoading)
        setDialogVisible(state.showError)

        binding.scrollView.isFocusable = false
        // This one point-label template is shared by all four point rows, each filled with its
        // number after comma grouping.
        val string = binding.getString(R.string.common_label_point)
        with(state) {
            totalPoints?.let { points ->
                val totalPointsFormatted = String.format(string, AppUtils.formatNumberWithCommas(points))
                binding.footerText.text = totalPointsFormatted
            }

            pointsThisPeriod?.let { points ->
                val pointsThisPeriodFormatted = String.format(string, AppUtils.formatNumberWithCommas(points))
                binding.subtitleText.text = pointsThisPeriodFormatted
            }

            priorStatementPoints?.let { points ->
                val priorStatementPointsFormatted = String.format(string, AppUtils.formatNumberWithCommas(points))
                binding.row6Text.text = priorStatementPointsFormatted
            }

            pointsRedeemedThisPeriod?.let { points ->
                val pointsRedeemedThisPeriodFormatted = String.format(string, AppUtils.formatNumberWithCommas(points))
                binding.dateText.text = pointsRedeemedThisPeriodFormatted
            }

            // A null date skips this whole block, so row3Text and messageText keep their previous
            // text.
            lastStatementDate?.apply {
                val noDateAvailable = isEmpty()
                // row 3
                if (noDateAvailable) {
                    binding.getString(R.string.common_message_appears_below_no_statements).let { message ->
                        binding.row3Text.text = message
                        binding.messageText.text = message
                    }
                }
                if (!noDateAvailable) {
                    // A non-empty date is formatted with the "MMMM dd, yyyy" pattern. The result
                    // fills the statement-date label and the generic dynamic-text template.
                    val formattedDate = FormattingUtils.getFormattedDate(this, "MMMM dd, yyyy")
                    val statementDateLabel = binding.getString(R.string.rewards_label_earned_as_of_statement_date)
                    binding.row3Text.text = String.format(statementDateLabel, formattedDate)
                    binding.messageText.text = String.format(
                        binding.getString(R.string.common_dynamic_text),
                        formattedDate
                    )
                }
            }
        }
    }

    /**
     * The cast throws if any state other than ManageRewardsState is passed in.
     */
    override fun render(state: State) {
        renderState(state as ManageRewardsState)
    }
}
