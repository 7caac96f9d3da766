/*
 * Shows the outcome of a credit limit increase request and lets the user leave the flow.
 * newInstance packs the old limit, a flow type, the new limit text and a failure flag into the
 * arguments. onViewCreated wires the buttons, reads both limits and then calls showFlow, which
 * picks one of five bind methods by flow type and adjusts the limit text sizes. The limits must be
 * read before showFlow because the approval bind methods read those lateinit fields. Both buttons
 * lead to a finish with RESULT_OK, except that call now in flow 32 places a call and stays on the
 * screen.
 */
package com.welronor.cc.cli

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.contextOf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.utils.FormattingUtils
import app.ui.binding.ToolbarFormBinding
import logging.Logger

class CreditLimitResultFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ToolbarFormBinding
    /**
     * Set in onViewCreated from the arguments and formatted into the limit views by the two
     * approval bind methods.
     */
    private lateinit var newLimit: String
    private lateinit var oldLimit: String

    /**
     * requireArguments throws when no arguments were set; a missing key reads as false.
     */
    private val isSingleAccountFailed: Boolean
        get() = requireArguments().getBoolean("single_account_failed")

    /**
     * Example: flow type 30 binds the partial increase layout. An unknown value such as 0 only
     * logs and leaves the layout as inflated, but the text sizes are still adjusted.
     */
    private fun showFlow(flowType: Int) {
        when (flowType) {
            29 -> bindFullIncreaseState()
            30 -> bindPartialIncreaseState()
            31 -> bindDeniedState()
            32 -> bindReferralState()
            33 -> bindUnableToProcessState()
            else -> Logger.log("Flow type not supported: %s", flowType)
        }
        // Runs after binding so it sees the limit texts just set. The denied, referral and
        // unable-to-process binds set no limit text, so in those states it acts only on text the
        // layout already holds.
        applyCreditLimitTextSizes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the one passed in, and
        // without a parent.
        binding = ToolbarFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen registers another visit and logs the
        // flow type again.
        Qualtrics.instance().registerViewVisit("credit limit result")
        analytics().logMoreCliError(flowType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            primaryButton.setOnClickListener { onPrimaryClick(it) }
            secondaryButton.setOnClickListener { onSecondaryClick(it) }
            // INVISIBLE keeps the button's layout space while hiding it, so the screen is left
            // through the primary and secondary buttons.
            toolbar.backButton.visibility = View.INVISIBLE
        }

        // Bundle.getString with a default returns an empty string for a missing key or a null
        // value. If arguments itself is null, the template turns the null into the text "null".
        newLimit = "${arguments?.getString("cli_object", "")}"
        oldLimit = "${arguments?.getString("old_limit", "")}"

        showFlow(flowType())
    }

    private fun applyCreditLimitTextSizes() {
        // getDimension returns pixels as a float, and toInt drops the fraction.
        val largeSize: Int =
            resources.getDimension(R.dimen.fragment_credit_limit_increase_result_large_font).toInt()
        val smallSize: Int =
            resources.getDimension(R.dimen.fragment_credit_limit_increase_result_small_font).toInt()

        // Empty views are skipped, so states that bind no limit keep their default sizing.
        if (binding.newCreditLimitTv.text.toString().isNotEmpty()) {
            AppUtils.helper.setTrailingTextSize(binding.newCreditLimitTv, largeSize)
        }
        if (binding.previousCreditLimitTv.text.toString()
                .isNotEmpty()
        ) {
            AppUtils.helper.setTrailingTextSize(binding.previousCreditLimitTv, smallSize)
        }
    }

    private fun onPrimaryClick(view: View) {
        onCallNow()
    }

    private fun onSecondaryClick(view: View) {
        onNoThanks()
    }

    /**
     * Differs from the full increase bind by setting detailOne's text and using the partial header
     * and subtitle; both binds show the new and previous limits.
     */
    private fun bindPartialIncreaseState() {
        binding.apply {
            toolbar.title.text = getString(R.string.cli_result_approved_partial_title)

            logoImage.setImageResource(R.drawable.ic_fragment_system_message_check)

            // show new card limit
            detailOne.visibility = View.VISIBLE
            detailOne.text = getString(R.string.cli_result_approved_partial_subtitle_one)
            newCreditLimitTv.visibility = View.VISIBLE
            newCreditLimitTv.text = FormattingUtils.getFormattedAmount(newLimit)

            titleText.text = getString(R.string.cli_result_approved_partial_header)
            headerText.text = cardLabel()

            // show old card limit
            detailThree.visibility = View.VISIBLE
            detailThree.text =
                getString(R.string.cli_result_approved_partial_subtitle_three)
            previousCreditLimitTv.visibility = View.VISIBLE
            previousCreditLimitTv.text = FormattingUtils.getFormattedAmount(oldLimit)

            subtitleText.text = getString(R.string.cli_result_approved_partial_subtitle_two)

            primaryButton.text = getString(R.string.got_it)
        }
    }

    /**
     * Leaves detailOne with the layout's own text and reuses the partial subtitle-three string for
     * detailThree.
     */
    private fun bindFullIncreaseState() {
        binding.apply {
            toolbar.title.text = getString(R.string.cli_result_approved_full_title)
            logoImage.setImageResource(R.drawable.ic_fragment_system_message_check)

            // show new card limit
            detailOne.visibility = View.VISIBLE
            newCreditLimitTv.visibility = View.VISIBLE
            newCreditLimitTv.text = FormattingUtils.getFormattedAmount(newLimit)

            titleText.text = getString(R.string.cli_result_approved_full_header)
            headerText.text = cardLabel()

            detailThree.text =
                getString(R.string.cli_result_approved_partial_subtitle_three)
            detailThree.visibility = View.VISIBLE

            // show old card limit
            previousCreditLimitTv.text = FormattingUtils.getFormattedAmount(oldLimit)
            previousCreditLimitTv.visibility = View.VISIBLE

            subtitleText.text = getString(R.string.cli_result_approved_full_subtitle)
            primaryButton.text = getString(R.string.got_it)
        }
    }

    /**
     * The denied and unable-to-process binds show no limits and differ only in their strings.
     */
    private fun bindDeniedState() {
        binding.apply {
            toolbar.title.text = getString(R.string.cli_result_denied_title)
            logoImage.setImageResource(R.drawable.ic_fragment_system_message_denied)

            headerText.text = cardLabel()
            titleText.text = getString(R.string.cli_result_denied_header)
            subtitleText.text = getString(R.string.cli_result_denied_subtitle)
            primaryButton.text = getString(R.string.fragment_error_message_close_button)
        }
    }

    private fun bindUnableToProcessState() {
        binding.apply {
            toolbar.title.text = getString(R.string.cli_result_error_title)
            logoImage.setImageResource(R.drawable.ic_fragment_system_message_denied)

            headerText.text = cardLabel()
            titleText.text = getString(R.string.cli_result_error_header)
            subtitleText.text = getString(R.string.cli_result_error_subtitle)
            primaryButton.text = getString(R.string.fragment_error_message_close_button)
        }
    }

    /**
     * The only state with a call action and a visible secondary button. The header embeds the
     * customer service label as a link, and the primary button reads call now.
     */
    private fun bindReferralState() {
        binding.apply {
            toolbar.title.text = getString(R.string.cli_result_referred_title)
            logoImage.setImageResource(R.drawable.ic_fragment_system_message_denied)

            // The same label is inserted into the header string and is also the span that is made
            // clickable.
            val buttonLabel = CardUtils.getCustomerServiceLabel(contextOf(), datastore)

            titleText.text = AppUtils.helper.createLinkText(
                contextOf(),
                getString(R.string.cli_result_referred_header, buttonLabel),
                buttonLabel,
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        analytics().logCallClick(buttonLabel)
                        // this@apply is the binding, so the context comes from the binding and not
                        // from the listener object.
                        CardUtils.callCustomerService(this@apply.contextOf(), datastore)
                    }
                }
            )
            // Without LinkMovementMethod, the link span in titleText would not receive clicks.
            titleText.movementMethod = LinkMovementMethod.getInstance()

            primaryButton.text = getString(R.string.dialog_call_now_button)
            secondaryButton.text =
                getString(R.string.fragment_cli_main_no_thanks_button_label)
            secondaryButton.visibility = View.VISIBLE
        }
    }

    /**
     * The !! throws if the base fragment's account is null when a state is bound.
     */
    private fun cardLabel() = "ExampleCard (...${account!!.accountLast4})"

    /**
     * getInt returns 0 for a missing key; if arguments is null, casting null to Int throws.
     */
    private fun flowType() = arguments?.getInt("cli_flow_type") as Int

    /**
     * Always RESULT_OK, whatever outcome was shown.
     */
    fun finishWithResult() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Handles the primary button. Flow 32 logs callnow, starts the customer service call and
     * returns without finishing. Other flows log their label (29 and 30 gotit, 31 and 33 close,
     * any other value nothing) and then finish, showing a warning dialog first when
     * single_account_failed is set.
     */
    fun onCallNow() {
        when (flowType()) {
            32 -> {
                analytics().logMoreCliClick(flowType(), "button", "callnow")
                CardUtils.callCustomerService(binding.contextOf(), datastore)
                return
            }
            29,
            30 -> analytics().logMoreCliClick(flowType(), "button", "gotit")
            31, 33 -> analytics().logMoreCliClick(flowType(), "button", "close")
        }
        if (isSingleAccountFailed) {
            // finishWithResult is called only from the dialog's primary click.
            dialogHelper().showGotItDialogWithIcon(
                activity,
                object : DialogHelper.DialogListener() {
                    override fun onPrimaryClicked(dialog: AlertDialog) {
                        super.onPrimaryClicked(dialog)
                        finishWithResult()
                    }
                },
                null, null,
                getString(R.string.fragment_cli_main_warning_title)
            )
        } else {
            finishWithResult()
        }
    }

    /**
     * Reached from the secondary button, which only the referral bind makes visible.
     */
    fun onNoThanks() {
        analytics().logMoreCliClick(flowType(), "link", "nothanks")
        finishWithResult()
    }

    companion object FACTORY {

        /**
         * Provides a fragment instance showing the credit limit increase result
         * @param flowType Flow type result
         */
        fun newInstance(
            oldLimit: String,
            flowType: Int,
            cliObject: String?,
            singleAccountFailed: Boolean,
        ): CreditLimitResultFragment {
            val fragment = CreditLimitResultFragment()
            // These keys must match the ones read by flowType, isSingleAccountFailed and
            // onViewCreated.
            val bundle = Bundle().apply {
                putString("old_limit", oldLimit)
                putInt("cli_flow_type", flowType)
                putString("cli_object", cliObject)
                putBoolean("single_account_failed", singleAccountFailed)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
