/*
 * Runs the add-bank-account screen: the view sends commands through dispatch, execute routes each
 * one to a handler, and handlers dispatch events back with the results. Handlers validate the form
 * state, add an account or fetch existing ones through the injected repository, or store fetched
 * accounts in the session. Injection in onCreate must finish before any handler touches
 * paymentsRepository. Repository work runs in lifecycleScope, so flows still being collected stop
 * when the activity is destroyed.
 */
package com.welronor.cc.payment.bank

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import account.BankAccount
import com.welronor.cc.R
import com.welronor.cc.architecture.ZalvoLinActivity
import state.AccountState
import com.welronor.cc.core.data.TransactionRepository
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddBankActivity : ZalvoLinActivity() {
    @Inject
    lateinit var paymentsRepository: TransactionRepository
    /**
     * Assigned in onCreate and read in onResume, which runs afterwards, so it is initialized by
     * the time it is read.
     */
    lateinit var bankViewModel: AddBankViewModel

    companion object {
        // Reports the first error (or an empty string) through dispatchTrigger and returns all errors
        fun collectNicknameErrors(
            nickname: String,
            noSpecialCharMessage: String,
            noMoreThan4DigitsMessage: String,
            dispatchTrigger: (String) -> Unit
        ): List<String> {
            val errors = mutableListOf<String>()

            // Only ASCII letters and digits pass; an empty nickname matches, so a missing nickname
            // raises no error.
            if (!nickname.matches(Regex("^[a-zA-Z0-9]*$"))) {
                errors.add(noSpecialCharMessage)
            }
            // "ab12345" has five digits and fails, while "ab1234" passes.
            if (nickname.count { it.isDigit() } > 4) {
                errors.add(noMoreThan4DigitsMessage)
            }

            // For "a-12345" both errors are collected, but only the special-character message is
            // dispatched because it was added first; the caller gets both.
            val errorMessage = errors.firstOrNull().orEmpty()
            dispatchTrigger(errorMessage)
            return errors
        }
    }

    /**
     * errorMessageFor matches these texts against the server error message by exact string
     * equality, so any change to the wording turns that error into the generic message.
     */
    enum class BankErrorType(val error: String) {
        BAD_ROUTING_NUMBER("We were unable to validate the combination of account type, routing and account number. Please try again."),
        DUPLICATE_BANK("Sorry, this bank account has already been added. Please try again."),
        MAX_NUM_OF_ATTEMPTS("You have reached the maximum number of attempts to enter your information. Please try again later.")
    }

    /**
     * Commands not listed here fall through to the else branch and do nothing.
     */
    override fun execute(command: Command) = when(command) {
        is BankCommand.AddBank -> { addBank(command.state) }
        is BankCommand.GoBackCommand -> { onBackPressed() }
        is BankCommand.LoadAccountCommand -> { loadAccountAlias() }
        is BankCommand.ValidateAddBankFields -> { validateAddBankFields(command.state) }
        is BankCommand.SaveBankDetailsToSession -> { saveBankAccounts(command.bankAccountList) }
        else -> { }
    }

    override fun onCreateViewComponent(): ViewComponent {
        // Passing dispatch lets the view send commands back into execute.
        return BankAccountFormView(layoutInflater, this::dispatch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads paymentsRepository, which stays uninitialized until
        // injection.
        appComponent.inject(this)
        //Initiate viewModel
        bankViewModel = ViewModelProvider(this)[AddBankViewModel::class.java]
    }

    override fun onCreateViewModel() = appComponent.addBankMvvmViewModel()

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, including returning from another screen, not only the first
        // time the screen opens.
        dispatch(AddBankEvent.ErrorMessage(bankViewModel.bankName))
    }

    private fun addBank(state: AddBankState) {
        lifecycleScope.launch {

            val priorityAccount =
                selectedAccount
            // With no selected account, nothing is sent and no success or failure event is
            // dispatched.
            if (priorityAccount != null) {
                // A blank nickname such as "  " becomes null, so it is sent as absent rather than
                // as spaces.
                val nickname = state.nicknameFieldEntry?.takeIf { it.isNotBlank() }?.toString()
                val accountNum = state.currentAccountFieldEntry.toString()
                // Any state without checkingSelected maps to SAVINGS, even if savings is not
                // selected.
                val accountType = if (state.checkingSelected) "CHECKING" else "SAVINGS"
                val routingNum = state.currentRoutingFieldEntry.toString()

                // Each emitted result is handled as it arrives; results that are neither success
                // nor error dispatch nothing.
                paymentsRepository.addPaymentAccount(
                    priorityAccount.accountId,
                    "ccAlias",
                    accountNum,
                    accountType,
                    nickname,
                    routingNum
                ).collect { result ->
                    when (result) {
                        is AccountState.OperationSuccess -> dispatch(AddBankEvent.AddBankSucceeded)
                        is AccountState.Error -> dispatch(
                            AddBankEvent.AddBankFailed(
                                errorMessageFor(result.error.message),
                                null
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * A null or unrecognized message falls through to the generic error string.
     */
    private fun errorMessageFor(message: String?): String {
        return when (message) {
            BankErrorType.BAD_ROUTING_NUMBER.error -> getString(R.string.bacsbadrouting)
            BankErrorType.DUPLICATE_BANK.error -> getString(R.string.bacs_bankexists)
            BankErrorType.MAX_NUM_OF_ATTEMPTS.error -> getString(R.string.bacs_toomanybanks)
            else -> getString(R.string.bacs_error)
        }
    }

    private fun loadAccountAlias() {
        // With no selected account, an empty id is still sent to the repository.
        val accountId = selectedAccount?.accountId.orEmpty()

        lifecycleScope.launch {
            paymentsRepository.fetchBankAccounts(accountId, "ccAlias").collect { result ->
                when (result) {
                    is AccountState.OperationSuccess ->
                        @Suppress("UNCHECKED_CAST") dispatch(AddBankEvent.FetchBanksSucceeded(result.value as List<BankAccount>))
                    is AccountState.Error -> dispatch(AddBankEvent.FetchBanksFailed)
                }
            }
        }
    }

    private fun saveBankAccounts(bankAccountList: List<BankAccount>) {
        val session = session
        // Replaces the session list with a mutable copy; statementState becomes the first account,
        // or null for an empty list.
        session.items = bankAccountList.toMutableList()
        session.statementState = bankAccountList.firstOrNull()
    }

    private fun validateAddBankFields(state: AddBankState) {
        // If neither account type is selected, BackClicked is dispatched and no other field is
        // checked.
        val validType = validateAccountType(state)
        if (validType) {
            // Each check runs without short-circuiting, so every field's error is dispatched in
            // the same pass.
            val validRouting = validateRoutingNumber(state)
            val validAccount = validateAccountNumber(state)
            val validConfirmAccount = validateConfirmAccountNumber(state)
            val validTerms = validateTermsAccepted(state)

            val nicknameErrors = collectNicknameErrors(
                state.nicknameFieldEntry.toString(),
                getString(R.string.nicknamenospec),
                getString(R.string.nicknameatmost4)
            ) {
                dispatch(AddBankEvent.NicknameErrorDetected(it))
            }

            if (validType && validRouting && validAccount && validConfirmAccount && validTerms && nicknameErrors.isEmpty()) {
                dispatch(AddBankEvent.ProceedClicked)
            }
        }
    }

    private fun validateTermsAccepted(state: AddBankState): Boolean {
        // A plain Boolean, so the two branches cover every case; a missing acceptance shows the
        // disclosure instead of an error message.
        return when (state.disclosureFieldSelected) {
            true -> true
            false -> {
                dispatch(AddBankEvent.DisclosureShown)
                false
            }
        }
    }

    private fun validateRoutingNumber(state: AddBankState): Boolean {
        // An empty entry gets the required message, while a null entry counts as length 0 and gets
        // the length message.
        if (state.currentRoutingFieldEntry != null && state.currentRoutingFieldEntry!!.isEmpty()) {
            val errorMessage = getString(R.string.bankrequired)
            dispatch(AddBankEvent.RoutingErrorDetected(errorMessage))
            return false
        } else if ((state.currentRoutingFieldEntry?.length ?: 0) < BankConfig.settings.routingNumberLength) {
            val errorMessage = getString(R.string.routinglength)
            dispatch(AddBankEvent.RoutingErrorDetected(errorMessage))
            return false
        } else {
            return true
        }
    }

    private fun validateAccountNumber(state: AddBankState): Boolean {
        if (state.currentAccountFieldEntry != null && state.currentAccountFieldEntry!!.isEmpty()) {
            val errorMessage = getString(R.string.bank_account_number_empty_error)
            dispatch(AddBankEvent.AccountErrorDetected(errorMessage))
            return false
        } else if (state.currentAccountFieldEntry != null && state.currentAccountFieldEntry!!.length >= 5) {
            return true
        } else {
            val errorMessage = getString(R.string.accountlength)
            dispatch(AddBankEvent.AccountErrorDetected(errorMessage))
            return false
        }
    }

    private fun validateAccountType(state: AddBankState): Boolean {
        // Having no type selected dispatches BackClicked rather than an error message.
        if (!state.savingsSelected && !state.checkingSelected) {
            dispatch(AddBankEvent.BackClicked)
            return false
        }
        return true
    }

    private fun validateConfirmAccountNumber(state: AddBankState): Boolean {
        when {
            state.currentConfirmAccountFieldEntry != null && state.currentConfirmAccountFieldEntry!!.isEmpty() -> {
                val errorMessage = getString(R.string.accountnumberrequired)
                dispatch(AddBankEvent.ConfirmAccountErrorDetected(errorMessage))
                return false
            }
            //entered value doesn't match what user has previously entered
            state.currentConfirmAccountFieldEntry?.toString() != state.currentAccountFieldEntry.toString() -> {
                val errorMessage = getString(R.string.sub_accountnum_mismatch)
                dispatch(AddBankEvent.ConfirmAccountErrorDetected(errorMessage))
                return false
            }
            else -> {
                //all conditions are fulfilled so return true to move to next operation
                return true
            }
        }
    }
}
