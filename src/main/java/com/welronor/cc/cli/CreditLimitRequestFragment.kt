/*
 * Collects a desired credit limit and an annual net income, checks them against the account's
 * current limit, and sends a credit limit increase request to a view model. The fragment injects
 * itself in onCreate, builds the binding and view model in onCreateView, then wires listeners and
 * starts observing in onViewCreated, so binding and cliViewModel must exist before that last step.
 * Field input passes through currency watchers, is validated when focus leaves a field or on
 * submit, and is sent as a CLIEvent. Two coroutines then watch the view model: one for navigation
 * and error states, one for loading effects.
 */
package com.welronor.cc.cli

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TextInputFormBinding
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CurrencyTextWatcher
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.utils.FormattingUtils
import kotlinx.coroutines.launch

class CreditLimitRequestFragment : BaseFragment() {
    private lateinit var cliViewModelFactory: ViewModelProvider.Factory
    private lateinit var cliViewModel: CliViewModel

    /**
     * Copied from account.creditLimit in onViewCreated and read by validateDesiredLimitInput; it
     * stays 0 until then, so any positive desired limit would pass before the view exists.
     */
    private var currentLimit = 0f

    companion object {
        fun newInstance(): CreditLimitRequestFragment {
            return CreditLimitRequestFragment().apply {
                // No arguments are passed; the account comes from the inherited account property
                // rather than this bundle.
                arguments = Bundle()
            }
        }
    }

    lateinit var binding: TextInputFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextInputFormBinding.inflate(inflater)
        cliViewModelFactory = BaseApplication.daggerComponent.viewModelFactory
        // Scoped to this fragment's ViewModelStore, so recreating the view returns the same view
        // model instance.
        cliViewModel = ViewModelProvider(
            this,
            cliViewModelFactory
        )[CliViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background records another visit.
        Qualtrics.instance().registerViewVisit("credit limit request")

        analytics().logCliRequestPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        toolbar.title.setText(R.string.cli_request_toolbar_title)
        toolbar.backButton.setOnClickListener {
            requireActivity().finish()
        }

        // Throws if account is null; every later step assumes an account is present.
        val account = account!!

        currentLimit = account.creditLimit.toFloat()

        // Display credit limit in the trailing text filed
        currentLimitValue.text = FormattingUtils.getFormattedAmount(account.creditLimit)
        AppUtils.helper.setTrailingTextSize(
            currentLimitValue,
            resources.getDimension(R.dimen.small_font).toInt()
        )
        // Each field gets a formatting watcher here and an error-clearing watcher below, and both
        // run on every text change.
        desiredLimitEt.addTextChangedListener(
            CurrencyTextWatcher(desiredLimitEt, false)
        )
        netIncomeEt.addTextChangedListener(
            CurrencyTextWatcher(netIncomeEt, false)
        )

        submitButton.setOnClickListener {
            onMainActionButtonClick()
        }
        actionButton.setOnClickListener { cancelRequest() }

        // Errors clear on each change but are only checked again when focus leaves the field or on
        // submit.
        desiredLimitEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearDesiredLimitError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        netIncomeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearNetIncomeError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.desiredLimitEt.setOnFocusChangeListener { _, hasFocus ->
            onDesiredLimitFocusChanged(hasFocus)
        }

        binding.netIncomeEt.setOnFocusChangeListener { _, hasFocus ->
            onNetIncomeFocusChanged(hasFocus)
        }
        // Only the net income field submits from the keyboard; the desired limit field has no
        // editor action listener.
        binding.netIncomeEt.setOnEditorActionListener { _, actionId, event ->
            onEditorAction(actionId, event)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; if the flow replays its
            // latest value, a state with navigateToResult or displayErrorDialog still set acts
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cliViewModel.state.collect { state ->
                    if (state.navigateToResult) {
                        showResultFragment(
                            state.previousLimit,
                            state.requestedLimit,
                            state.singleAccountFailed,
                            state.cliStatusResult.code
                        )
                    }

                    if (state.displayErrorDialog) {
                        showInfoDialog()
                    }
                }
            }
        }
        // Effects get their own coroutine, so loading updates are not held up by state handling.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cliViewModel.effects.collect { effect ->
                    if (effect == LoadingEffect.ShowLoadingDialog) {
                        showLoading() // Show loading dialog
                    } else if (effect == LoadingEffect.DismissLoadingDialog) {
                        hideLoading() // Dismiss loading dialog
                    }
                }
            }
        }
    }

    // Show result fragment with necessary parameters
    private fun showResultFragment(
        oldLimit: String,
        newLimit: String,
        singleAccountFailed: Boolean,
        cliFlowType: Int
    ) {
        // The form is replaced without adding to the back stack, so Back from the result does not
        // return here. newInstance takes cliFlowType second and newLimit third, which differs from
        // this method's parameter order.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container, // Replace the current fragment container
                CreditLimitResultFragment.FACTORY.newInstance(
                    oldLimit,
                    cliFlowType,
                    newLimit,
                    singleAccountFailed

                )
            )
            .commit()
    }

    private fun onDesiredLimitFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            validateDesiredLimitInput()
        }
    }

    private fun onNetIncomeFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            validateNetIncomeInput()
        }
    }

    // Clears the desired limit error while the user is typing
    private fun clearDesiredLimitError() {
        showFieldValid(binding.desiredLimitEt, binding.desiredLimitErrorTv)
    }

    // Clears the net income error while the user is typing
    private fun clearNetIncomeError() {
        showFieldValid(binding.netIncomeEt, binding.annualNetIncomeErrorTv)
    }

    private fun onEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        // Matches the IME Done action or a hardware Enter key-down; returning true consumes the
        // event, while Enter key-up and other actions return false.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
            SystemUtils.hideKeyboard(activity)
            // Currency symbols are stripped before submitting; validation rereads the fields on
            // its own rather than using these strings.
            val desiredLimit = AppUtils.helper.removeCurrencySymbols(binding.desiredLimitEt.text.toString())
            val annualNetIncome = AppUtils.helper.removeCurrencySymbols(binding.netIncomeEt.text.toString())
            submitRequest(desiredLimit, annualNetIncome)
            return true
        }
        return false
    }
    private fun onMainActionButtonClick() {
        // User presses the request increase button
        analytics().logCliRequestClick("button", "request-increase")
        val desiredLimit = AppUtils.helper.removeCurrencySymbols(binding.desiredLimitEt.text.toString())
        val annualNetIncome = AppUtils.helper.removeCurrencySymbols(binding.netIncomeEt.text.toString())

        submitRequest(desiredLimit, annualNetIncome)
    }

    /**
     * Logs the cancel click and finishes the host activity.
     */
    private fun cancelRequest() = with(requireActivity()) {
        // User presses the cancel link
        analytics().logCliRequestClick("link", "cancel")
        finish()
    }

    private fun validateInputs(): Boolean {
        // Both validators run before their results are combined, so both fields show their errors
        // at once; a short-circuit && would skip the second check.
        val desiredLimitValid = validateDesiredLimitInput()
        val netIncomeValid = validateNetIncomeInput()
        return desiredLimitValid && netIncomeValid
    }

    private fun validateDesiredLimitInput(): Boolean = with(binding) {
        var result: Boolean
        val desiredLimit = AppUtils.helper.removeCurrencySymbols(desiredLimitEt.text.toString())

        // The null check is there because removeCurrencySymbols can return a nullable string.
        if (desiredLimit.isNullOrEmpty()) { // Blank Desired Limit
            val errorMessage = getString(R.string.textinput_error_message_required)
            showFieldError(binding.desiredLimitEt, errorMessage, binding.desiredLimitErrorTv)
            result = false
        } else {
            // The stripped text must parse as a float or toFloat throws. With a current limit of
            // 5000, a desired 5000 shows the error and 5001 passes.
            if (desiredLimit.isNotEmpty() && desiredLimit.toFloat() <= currentLimit) { // If desired limit less then equal to the current limit then show error
                val errorMessage = getString(R.string.cli_request_desired_limit_error_message)
                showFieldError(binding.desiredLimitEt, errorMessage, binding.desiredLimitErrorTv)
                result = false
            } else {
                result = true
                showFieldValid(binding.desiredLimitEt, binding.desiredLimitErrorTv)
            }
        }
        return result
    }

    private fun validateNetIncomeInput(): Boolean = with(binding) {
        var result: Boolean
        val netIncome = AppUtils.helper.removeCurrencySymbols(netIncomeEt.text.toString())

        // Zero, negative, or empty income fails; toInt throws on text with a decimal point or
        // beyond Int range.
        if (netIncome.isNullOrEmpty() || netIncome.toInt() <= 0) { // Blank or invalid Net Income
            val errorMessage = getString(R.string.textinput_error_message_required)
            showFieldError(binding.netIncomeEt, errorMessage, binding.annualNetIncomeErrorTv)
            result = false
        } else {
            result = true
            showFieldValid(binding.netIncomeEt, binding.annualNetIncomeErrorTv)
        }
        return result
    }

    private fun submitRequest(desiredLimit: String, annualNetIncome: String) {
        // Validation reads the fields directly; the parameters are only used once both checks
        // pass.
        if (validateInputs()) {
            // Loading is shown here directly, and the view model's effects may also show or
            // dismiss it.
            showLoading()
            // The account's own creditLimit is sent, not the float copy; income goes as an Int and
            // the desired limit stays a String.
            cliViewModel.sendAction(
                CLIEvent.SubmitCreditLimitIncreaseRequest(
                    account!!.accountId,
                    account!!.accountIdType,
                    account!!.creditLimit,
                    annualNetIncome.toInt(),
                    desiredLimit
                )
            )
        }
    }

    private fun showInfoDialog() {
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .addText(getString(R.string.cli_error_dialog_label))
            .setSecondaryEnabled(false)
            .setPrimaryText(getString(R.string.cli_error_dialog_button))
            .setPrimaryClickListener {
                // Tells the view model to clear the error flag so the next state emission does not
                // reopen this dialog.
                cliViewModel.sendAction(CLIEvent.ResetErrorDialog)
                it.dismiss() // Dismiss dialog
            }
            .show()
    }

    /**
     * Tints the field red and shows the message below it.
     */
    private fun showFieldError(editText: EditText, errorMessage: String, errorTextView: TextView) {
        AppUtils.helper.tintEditText(
            context,
            editText,
            R.color.red
        )
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = errorMessage
    }

    private fun showFieldValid(editText: EditText, errorTextView: TextView) {
        AppUtils.helper.tintEditText(
            context,
            editText,
            R.color.light_border
        )
        // GONE removes the error line's space from the layout, not just its text.
        errorTextView.visibility = View.GONE
    }

}
