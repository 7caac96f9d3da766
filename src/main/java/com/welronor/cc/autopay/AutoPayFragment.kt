/*
 * Drives a Compose screen for enrolling a card account in automatic payments. onCreateView reads
 * the host BaseActivity's balance and passes it through AutoPayScaffold to AutoPayContent.
 * AutoPayContent builds the payment options, one entry per session bank account and the schedule
 * from the next payment date, then hands them with enroll and a back action to
 * EnrollAutopayScreen. When the screen calls enroll, the chosen bank entry is matched back to a
 * BankAccount by its label, the request goes to host.syfSdk.updateAutoPayEnrollment, and both
 * callbacks report through showResult. Everything reaches the host through a cast to BaseActivity,
 * so under any other activity the balance is 0.0, the bank list is empty and enroll returns
 * without acting.
 */
package com.welronor.cc.autopay

import com.welronor.cc.R
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.Fragment
import com.welronor.cc.autopay.composables.EnrollAutopayScreen
import app.theme.Colors
import com.welronor.cc.base.BaseActivity
import account.BankAccount
import androidx.appcompat.app.AlertDialog
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentCallback
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail
import java.time.format.DateTimeFormatter
import java.util.Locale

class AutoPayFragment : Fragment() {

    companion object {
        /** The enrolment screen for the account; InflaterActivity opens it for flow 53. */
        fun newInstance(accountNumber: String?) = AutoPayFragment().apply {
            // Fragment arguments are kept across recreation; a null number is stored as null under
            // the same key.
            arguments = android.os.Bundle().apply { putString("accountNumber", accountNumber) }
        }
    }

    // The screen is drawn with the signed-in account's balance.
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View =
        ComposeView(requireContext()).apply {
            setContent { AutoPayScaffold((activity as? BaseActivity)?.account?.currentBalance?.toDoubleOrNull() ?: 0.0) }
        }

    // Themed root of the autopay screen.
    @Composable
    internal fun AutoPayScaffold(currentBalance: Double) {
        MaterialTheme {
            AutoPayContent(currentBalance)
        }
    }

    @Composable
    private fun AutoPayContent(currentBalance: Double) {
        // The order here is the order shown; each label is also the option text enroll sends, and
        // the last entry overrides the default Medium weight and unspecified color.
        val dropDownOptions: MutableList<DropDownOption> = mutableListOf(
            DropDownOption(
                label = getString(R.string.recommended),
                onSelectedDisclosureText = getString(R.string.selected_recommended_payment_option)
            ),
            DropDownOption(
                label = getString(R.string.minimum_payment),
                onSelectedDisclosureText = getString(R.string.selected_minimum_payment_option)
            ),
            DropDownOption(
                label = getString(R.string.last_statement_balance),
                labelWeight = FontWeight.Normal,
                color = Colors.error,
                onSelectedDisclosureText = getString(R.string.selected_last_statement_balance_payment_option)
            )
        )
        // The bank accounts the session holds are the accounts autopay can draw from.
        val errorDropDownOptions: List<DropDownOption> = bankAccounts().map { DropDownOption(label = bankLabel(it)) }
        // With no due date both date and frequency become empty strings; Locale.US keeps English
        // month abbreviations on any device, and a due date on the 5th passes 5 to the frequency
        // string.
        val dueDate = (activity as? BaseActivity)?.account?.nextPaymentDate
        // Arguments are positional, so their order must match EnrollAutopayScreen's parameters.
        EnrollAutopayScreen(
            ::enroll,
            AutoPayBackAction(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher),
            dropDownOptions,
            errorDropDownOptions,
            ConfigDetails(
                // Autopay starts on the account's next due date and repeats on that day.
                date = dueDate?.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)).orEmpty(),
                frequency = dueDate?.let { getString(R.string.autopay_frequency, it.dayOfMonth) }.orEmpty(),
                amount = currentBalance
            )
        )
    }

    /**
     * Gives an empty list when there is no BaseActivity host or no session.
     */
    private fun bankAccounts(): List<BankAccount> = (activity as? BaseActivity)?.session?.items.orEmpty()

    /**
     * A null nickname falls back to the bank name; enroll relies on this exact string to find the
     * account again, so both must stay built by this one method.
     */
    private fun bankLabel(bank: BankAccount) = "${bank.nickname ?: bank.bankName} ${bank.accountNumberDisplay}"

    /**
     * Enrolls the account in autopay from the chosen bank account: the option's label names what is
     * paid, and the other amount is sent as typed (plain number). The answer is shown in a dialog;
     * enrolling closes the screen.
     */
    private fun enroll(option: DropDownOption, amount: Double?, bank: DropDownOption) {
        // Each of these early returns ends silently, with no dialog.
        val host = activity as? BaseActivity ?: return
        val account = host.account ?: return
        // If two accounts give the same label, the first in session order is used.
        val bankAccount = bankAccounts().firstOrNull { bankLabel(it) == bank.label } ?: return
        val detail = FetchBankAccountDetail().apply {
            setBankAccountId(bankAccount.accountId)
            setBankName(bankAccount.bankName)
            setBankAccountType(bankAccount.accountType)
        }
        // Formats to two decimals with a dot, so 12.5 becomes "12.50" and 3.456 becomes "3.46"; a
        // null amount is sent as an empty string.
        val paymentAmount = amount?.let { String.format(Locale.US, "%.2f", it) }.orEmpty()
        // Syf hands its arguments on in order as the account id, its type, the option and the amount.
        host.syfSdk.updateAutoPayEnrollment(object : AutoPayEnrollmentCallback {
            override fun onAutoPayEnrollmentSuccess(response: AutoPayEnrollmentResponse?) {
                // The answer can arrive after the fragment is detached, when getString would
                // throw.
                if (!isAdded) return
                // A null response still counts as enrolled, with an empty confirmation number.
                showResult(getString(R.string.autopay_enrolled, response?.autopayConfirmationNumber.orEmpty()), true)
            }

            override fun onAutoPayEnrollmentFailure(errorResponse: BaseApigeeErrorResponse) {
                if (!isAdded) return
                showResult(errorResponse.message ?: getString(R.string.main_something_went_wrong_external), false)
            }
        }, account.accountId, account.accountIdType, option.label, paymentAmount, detail)
    }

    private fun showResult(message: String, enrolled: Boolean) {
        // Checked again because requireContext throws once the fragment is detached.
        if (!isAdded) return
        // Only a successful enrolment closes the activity on OK; after a failure the screen stays
        // open.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.main_ok) { _, _ -> if (enrolled) activity?.finish() }
            .show()
    }

    /**
     * Lets the screen's back callback reach the activity's dispatcher; with no dispatcher owner in
     * the composition the call does nothing.
     */
    private class AutoPayBackAction(
        private val onBackPressedDispatcher: OnBackPressedDispatcher?
    ) : Function0<Unit> {
        override fun invoke() {
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
