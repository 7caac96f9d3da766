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

class AutoPayFragment : Fragment() {

    companion object {
        /** The enrolment screen for the account; InflaterActivity opens it for flow 53. */
        fun newInstance(accountNumber: String?) = AutoPayFragment().apply {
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
        // getString needs the fragment to be attached to a context, so this list can only be built
        // while it is attached.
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
        val errorDropDownOptions: List<DropDownOption> = listOf()
        // With no back-press dispatcher owner in composition, the back action holds null and
        // tapping back does nothing.
        EnrollAutopayScreen(
            AutoPayNoOpAction,
            AutoPayBackAction(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher),
            dropDownOptions,
            errorDropDownOptions,
            ConfigDetails(
                date = "Nov 3, 2024",
                frequency = "3rd of each month",
                amount = currentBalance
            )
        )
    }

    /**
     * A stateless singleton with an empty invoke, for an action slot that should have no effect.
     */
    private object AutoPayNoOpAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    private class AutoPayBackAction(
        private val onBackPressedDispatcher: OnBackPressedDispatcher?
    ) : Function0<Unit> {
        override fun invoke() {
            // A null dispatcher makes this a no-op instead of throwing.
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
