/*
 * Drives a bottom sheet that verifies an account by account number, last four digits and date of
 * birth. handleAction either builds a new state directly or submits the three values to the
 * repository, and reduce folds the LoginResult it returns into state. Each field validator copies
 * the current state and recomputes isSubmitEnabled from its own input plus the other fields' error
 * flags and values, so submit turns on only once all three are filled and none is flagged.
 * Loading, closing, logout and restart signals travel as one-off effects rather than as state.
 */
package com.welronor.cc.universallogin.bottomsheets

import state.AccountState
import errors.ApiErrors
import com.welronor.cc.R
import com.welronor.cc.architecture.StateViewModel
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.isNull
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UniversalLoginViewModel @Inject constructor(
    private val accountRepository: AppDataRepository
) : StateViewModel<VerifyAccountSheetState, VerifyAccountEvent, LoginResult, VerifyAccountEffect>(
    VerifyAccountSheetState()
) {
    
    /**
     * Status code that routes an API error to the account-unservicable result instead of a
     * verification status.
     */
    companion object {
        private const val ACCOUNT_UNSERVICABLE_ERROR = 600011
    }
    
    /**
     * StateUpdate replaces the state wholesale; Success and GenericError end the loading started
     * by Done and set the status; AccountUnservicable keeps the state and only sends effects.
     */
    override fun reduce(
        currentState: VerifyAccountSheetState,
        result: LoginResult
    ): VerifyAccountSheetState {
        return when (result) {
            is LoginResult.Success -> {
                sendEffect(VerifyAccountEffect.ShowLoadingEffect(false))
                currentState.copy(verificationStatus = VerificationStatus.Success)
            }
            is LoginResult.StateUpdate -> result.state
            LoginResult.GenericError -> {
                sendEffect(VerifyAccountEffect.ShowLoadingEffect(false))
                currentState.copy(verificationStatus = VerificationStatus.Generic)
            }
            LoginResult.AccountUnservicable -> {
                sendEffect(VerifyAccountEffect.ShowLoadingEffect(false))
                sendEffect(VerifyAccountEffect.ShowAccountUnservicableEffect)
                state.value
            }
        }
    }
    
    /**
     * Any throwable maps to GenericError, which reduce turns into the Generic status and ends
     * loading.
     */
    override fun onError(throwable: Throwable, action: VerifyAccountEvent): LoginResult {
        return LoginResult.GenericError
    }
    
    override suspend fun handleAction(action: VerifyAccountEvent): LoginResult {
        return when (action) {
            is VerifyAccountEvent.FieldInput -> {
                buildFieldState(action.value)
            }
            VerifyAccountEvent.Done -> {
                sendEffect(VerifyAccountEffect.ShowLoadingEffect(true))
                val request = buildRequest()
                // Only the first value the flow emits is used; success maps to Success and an
                // error is resolved by its status code.
                val response = accountRepository.submitApplication(
                    "ccUsername",
                    request.accountNumber,
                    request.lastFour,
                    request.dateOfBirth
                ).first()
                when (response) {
                    is AccountState.Error -> {
                        handleResponseError(response.error as ApiErrors)
                    }

                    is AccountState.OperationSuccess -> {
                        LoginResult.Success
                    }
                }
            }
            VerifyAccountEvent.Back -> {
                sendEffect(VerifyAccountEffect.CloseSheetEffect)
                sendEffect(VerifyAccountEffect.ContinueLoginEffect)
                LoginResult.StateUpdate(state.value)
            }
            VerifyAccountEvent.Retry -> {
                // After a successful verification Retry acts like Back, closing the sheet and
                // continuing login; otherwise it logs out. Either way the status is cleared.
                if (state.value.verificationStatus == VerificationStatus.Success) {
                    handleAction(VerifyAccountEvent.Back)
                } else {
                    sendEffect(VerifyAccountEffect.LogoutEffect)
                }
                LoginResult.StateUpdate(state.value.copy(verificationStatus = null))
            }
            // Besides closing the sheet, every field is reset to a fresh VerifyAccountSheetState.
            VerifyAccountEvent.Dismiss -> {
                sendEffect(VerifyAccountEffect.CloseSheetEffect)
                sendEffect(VerifyAccountEffect.RestartUsiEffect)
                LoginResult.StateUpdate(VerifyAccountSheetState())
            }
            is VerifyAccountEvent.DateOfBirthInput -> {
                LoginResult.StateUpdate(validateDateOfBirth(action.dateOfBirthMillis))
            }
            is VerifyAccountEvent.AccountNumberInput -> {
                LoginResult.StateUpdate(updateAccountNumber(action.accountNumber))
            }
            is VerifyAccountEvent.SsnInput -> {
                LoginResult.StateUpdate(validateLastFour(action.ssn))
            }
        }
    }
    
    /**
     * Clears only the error flag of the field being edited, leaving its value and isSubmitEnabled
     * unchanged.
     */
    private fun buildFieldState(field: VerificationField): LoginResult {
        val fieldState = when (field) {
            VerificationField.ACC_NO -> {
                state.value.copy(isAccountNumberError = false)
            }
            VerificationField.SSN -> {
                state.value.copy(isLastFourError = false)
            }
            VerificationField.DOB -> {
                state.value.copy(isDateOfBirthError = false)
            }
        }
        return LoginResult.StateUpdate(fieldState)
    }
    
    /**
     * Submit needs no error code and all three fields non-empty, with the account and last-four
     * flags read from the current state.
     */
    private fun withErrorMessage(date: String, errorCode: Int?): VerifyAccountSheetState {
        return state.value.copy(
            dateOfBirth = date,
            errorCode = errorCode,
            isDateOfBirthError = errorCode != null,
            isSubmitEnabled = !state.value.isAccountNumberError &&
                    !state.value.isLastFourError &&
                    errorCode.isNull() &&
                    state.value.accountNumber.isNotEmpty() &&
                    state.value.lastFour.isNotEmpty() &&
                    date.isNotEmpty()
        )
    }
    
    /**
     * A missing status code falls back to GenericError. The unservicable code goes to reduce,
     * which ends loading itself; any other code becomes a StateUpdate, which reduce applies
     * without effects, so loading is ended here first.
     */
    private fun handleResponseError(error: ApiErrors): LoginResult {
        val errorCode = error.statusCode?.toInt() ?: return LoginResult.GenericError
        return if (errorCode == ACCOUNT_UNSERVICABLE_ERROR) {
            LoginResult.AccountUnservicable
        } else {
            sendEffect(VerifyAccountEffect.ShowLoadingEffect(false))
            LoginResult.StateUpdate(
                state.value.copy(verificationStatus = errorTypeForCode(errorCode))
            )
        }
    }
    
    private fun validateDateOfBirth(dateOfBirthInMillis: Long?): VerifyAccountSheetState {
        // With no picked date the stored text keeps its existing error code; if nothing was stored
        // yet, the required-date error is set.
        if (dateOfBirthInMillis == null) {
            val date = state.value.dateOfBirth
            return if (date.isEmpty()) {
                withErrorMessage("", R.string.date_of_birth_error)
            } else {
                withErrorMessage(date, state.value.errorCode)
            }
        }
        // Year, month and day are read in UTC so a midnight-UTC value keeps its calendar day;
        // Calendar months are zero-based, hence the + 1. For example 1990-03-05T00:00Z becomes
        // LocalDate 1990-03-05 and the text 03/05/1990.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.timeInMillis = dateOfBirthInMillis
        val localDate = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val age = localDate.until(LocalDate.now())
        val years = age.years
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val dateOfBirth = sdf.format(calendar.time)
        // A birth date after today gives a negative period. Only whole years above 100 fail, so an
        // age of 100 years and 11 months passes.
        if (age.isNegative) {
            return withErrorMessage(dateOfBirth, R.string.date_of_birth_future_error)
        }
        if (years > 100) {
            return withErrorMessage(dateOfBirth, R.string.date_of_birth_greater_years_error)
        }
        return withErrorMessage(dateOfBirth, null)
    }
    
    /**
     * Fewer than four characters is an error: 123 sets isLastFourError and disables submit, while
     * 1234 can enable it once the other two fields are filled and the date has no error.
     */
    private fun validateLastFour(input: String): VerifyAccountSheetState {
        val isError = input.length < 4
        return state.value.copy(
            lastFour = input,
            isLastFourError = isError,
            isSubmitEnabled = !isError && !state.value.isDateOfBirthError&&
                    input.isNotEmpty() &&
                    state.value.accountNumber.isNotEmpty() &&
                    state.value.dateOfBirth.isNotEmpty()
        )
    }
    
    /**
     * An empty number is the only error case; any non-empty text is accepted as is.
     */
    fun updateAccountNumber(number: String): VerifyAccountSheetState {
        val isEmpty = number.isEmpty()
        return state.value.copy(
            accountNumber = number,
            isAccountNumberError = isEmpty,
            isSubmitEnabled = !isEmpty &&
                    !state.value.isLastFourError &&
                    !state.value.isDateOfBirthError &&
                    number.isNotEmpty() &&
                    state.value.lastFour.isNotEmpty() &&
                    state.value.dateOfBirth.isNotEmpty()
        )
    }
    
    
    /**
     * Splits the stored date on slashes and left-pads month and day to two digits, so 3/5/1990
     * becomes 03/05/1990. Expects at least three parts; fewer make the index reads throw.
     */
    fun buildRequest(): LoginRequest2 {
        val date = state.value.dateOfBirth.split("/")
        val month = date.first()
        val modifiedMonth = if (month.length < 2) {
            "0$month"
        } else {
            month
        }
        val day: String = date[1]
        val modifiedDay = if (day.length < 2) {
            "0$day"
        } else {
            day
        }
        val year: String = date[2]
        val dob = "$modifiedMonth/$modifiedDay/$year"
        return LoginRequest2(state.value.accountNumber, state.value.lastFour, dob)
    }
}
