/*
 * Drives the login screen: handleAction runs each LoginEvent against the account, rewards, login
 * and alerts repositories and returns a LoginResult, and reduce folds each result into a new
 * LoginState while sending one-off LoginEffects such as dialogs and navigation. When handling an
 * event throws, onError builds the result from the event that failed; the credential checks rely
 * on this by throwing exceptions whose message names the bad field. A successful login runs as a
 * chain: GetAccountSummarySuccess makes reduce send GetAccountAndGetCustomer, whose success sends
 * FetchRewardsBalance and then navigates on with the username and password that CallOtpLogin
 * stored in the state.
 */
package com.welronor.newlogin

import app.account.LOCAccount
import app.account.LOCAccountSummary
import com.welronor.cc.architecture.StateViewModel
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.cc.summary.rewards.RewardsRepository
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import errors.ApiErrors
import state.AccountState
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Type parameters are the state, incoming event, intermediate result and one-off effect types,
 * starting from a default LoginState(); the Syf dependency comes in under the "syf" qualifier and
 * is used here only to set the legacy SDK username.
 */
internal class LoginViewModel @Inject constructor(
    private val accountRepository: AppDataRepository,
    private val rewardsRepository: RewardsRepository,
    private val otpLoginRepository: LoginRepository,
    private val alertsRepository: AlertsRepository,
    @Named("syf") private val syf: Syf
) :
    StateViewModel<LoginState, LoginEvent, LoginResult, LoginEffect>(
        LoginState(),
    ) {

    /**
     * Client errors (400, 401, 404) and ApiErrorException give the client-failure result. Every other throwable,
     * including the generic exception from GetAccountAndGetCustomer, gives a default error with no
     * tracking id, which shows the misc error dialog with "".
     */
    private fun mapError(e: Throwable): LoginResult {
        return when (e) {
            is ApiErrors.BadRequest, is ApiErrors.AuthorizationError, is ApiErrors.InvalidRequestError,
            is ApiErrors.ApiErrorException -> LoginResult.GetAccountAndGetCustomerClientFailure

            is ApiErrors.ServiceError -> LoginResult.OnOTPDefaultError()
            else -> LoginResult.OnOTPDefaultError()
        }
    }

    /**
     * Translates one event from the credentials stream into a result, or null for an event that
     * has no result of its own. Several different failures collapse into OnOTPDefaultError, and
     * only OnOTPLoginFailure and OnMFAFailure pass a tracking id into it; the toast results carry
     * fixed message keys rather than data from the event.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun mapEvent(event: LoginState2): LoginResult? {
        return when (event) {
            is LoginState2.OnMultiAcctsSuccess -> LoginResult.OnMultiAcctsSuccess(event.multiAcctsResponse)

            is LoginState2.OnMultiAcctsFailure -> LoginResult.OnMultiAcctsFailure(event.multiAcctsErrorResponse)

            is LoginState2.WrongCredentialsFailureOneAttemptRemaining -> LoginResult.WrongCredentialsFailureOneAttemptRemaining(
                trackingId = event.trackingId,
                businessErrorCode = event.businessErrorCode
            )

            is LoginState2.WrongCredentialsFailure -> {
                LoginResult.WrongCredentialsFailure(
                    trackingId = event.trackingId,
                    businessErrorCode = event.businessErrorCode
                )
            }

            is LoginState2.OnOTPSoftenerRequired -> LoginResult.OnOTPSoftenerRequired(event.response)

            is LoginState2.OnOTPRequired -> LoginResult.OnOTPRequired(
                response = event.response,
                phoneNumbers = event.phoneNumbers
            )

            is LoginState2.OnOTPOAuthSuccess -> LoginResult.OnOTPOAuthSuccess(
                username = event.username,
                userPass = event.userPass
            )

            is LoginState2.OnOTPLoginFailure -> LoginResult.OnOTPDefaultError(trackingId = event.trackingId)
            is LoginState2.DeviceBlockedFailure -> LoginResult.DeviceBlockedFailure(
                trackingId = event.trackingId,
                businessErrorCode = event.businessErrorCode
            )

            is LoginState2.OnMFAFailure -> LoginResult.OnOTPDefaultError(
                trackingId = event.trackingId
            )

            // Invalid credentials are reported through the exception message and mapped in onError
            LoginState2.InvalidUsernameAndUserpass -> throw Exception("both")
            LoginState2.InvalidUsernameError -> throw Exception("username")
            LoginState2.InvalidUserpassError -> throw Exception("userpass")
            // A null emits nothing, so CallOtpLogin's flow keeps collecting and resolves on the
            // next event that maps to a result.
            LoginState2.OnAuthenticateSuccessful -> null

            is LoginState2.OnOTPAuthorizationFailure -> LoginResult.OnOTPDefaultError()

            is LoginState2.OnOTPOAuthFailure -> LoginResult.OnOTPDefaultError()

            is LoginState2.NoPhoneNumbers -> LoginResult.NoPhoneNumbers(
                trackingId = event.trackingId
            )

            is LoginState2.OnOTPInvalidAuthorizationMethod -> LoginResult.HandleTempToastCallbacks(
                toastMsg = "onOTPInvalidAuthorizationMethod"
            )

            is LoginState2.CannotFindMFAMethods -> LoginResult.HandleTempToastCallbacks(
                toastMsg = "cannotFindMFAMethods"
            )

            is LoginState2.AccountLockedFailure -> LoginResult.AccountLockedFailure(
                trackingId = event.trackingId,
                businessErrorCode = event.businessErrorCode
            )

            is LoginState2.OnOTPOAuthUnauthorizedUser -> LoginResult.HandleTempToastCallbacks(
                toastMsg = "onOTPAuthUnauthorizedUser"
            )

            is LoginState2.OnOTPOAuthMFARequired -> LoginResult.HandleTempToastCallbacks(
                toastMsg = "OnOTPOAuthMFARequired"
            )
        }
    }

    /**
     * Runs one event and returns its result; exceptions thrown here, including those from mapEvent
     * and the rethrown repository errors below, are turned into results by onError for the same
     * event.
     */
    override suspend fun handleAction(action: LoginEvent): LoginResult {
        return when (action) {
            is LoginEvent.ShowProgressDialog -> {
                // Both progress-dialog events only emit an effect and return NoOp, so they change
                // nothing in the state.
                safeUIEffect(LoginEffect.DisplayLoadingDialog)
                LoginResult.NoOp
            }

            is LoginEvent.HideProgressDialog -> {
                safeUIEffect(LoginEffect.HideLoadingDialog)
                LoginResult.NoOp
            }

            is LoginEvent.OnAccountAlreadyAdded -> LoginResult.AccountAlreadyAdded
            is LoginEvent.ShowUsiWebView -> LoginResult.ShowUSIWebView(show = action.isShow)
            is LoginEvent.ShowVerifyAccountSheet -> LoginResult.ShowVerifyAccountSheet(action.isShow)
            is LoginEvent.GetAccountAndGetCustomer -> {
                // combine waits until both the statement and the offers flows have emitted once,
                // then runs the block on that pair; first() takes the single combined value and
                // stops collecting both sources. A throw inside the block leaves through first(),
                // so one Error from either call ends the whole event.
                combine(
                    accountRepository.fetchStatement(
                        action.accountId,
                        action.accountIdType
                    ),
                    accountRepository.fetchOffers(
                        action.accountId,
                        action.accountIdType
                    )
                ) { responseAccountState, responseCustomerState ->
                    when {
                        responseAccountState is AccountState.OperationSuccess &&
                            responseCustomerState is AccountState.OperationSuccess -> {
                            // Rewards are fetched as a separate action before the success result
                            // is returned; both rewards results leave the state unchanged in
                            // reduce, so a rewards failure never blocks the login.
                            sendAction(
                                LoginEvent.FetchRewardsBalance(action.accountId, action.accountIdType)
                            )
                            // Only cardActivationRequired is read from the account, and
                            // successLoginAttempt is always true on this path.
                            val accounts = responseAccountState.value as LOCAccount
                            return@combine LoginResult.GetAccountAndGetCustomerSuccess(
                                cardActivationRequired = accounts.cardActivationRequired,
                                successLoginAttempt = true
                            )
                        }

                        // The statement's error is checked first, so when both calls fail the
                        // statement's error is thrown and the offers error is dropped; onError
                        // passes whichever is thrown to mapError.
                        responseAccountState is AccountState.Error -> throw responseAccountState.error
                        responseCustomerState is AccountState.Error -> throw responseCustomerState.error
                        else -> throw Exception("Failed to get account and/or to get customer")
                    }
                }.first()
            }

            is LoginEvent.GetAccountSummary -> {
                safeUIEffect(LoginEffect.DisplayLoadingDialog)
                // Only the first configuration emission is used; an Error rethrows its cause,
                // which onError sends through mapError.
                when (val response = accountRepository.fetchConfiguration().first()) {
                    is AccountState.OperationSuccess -> {
                        // A null summary means a low-confidence account. isFromVerify travels with
                        // the result and reduce reads it as hasAttemptedAccountVerification, so
                        // true leads to the servicing error and false to the verify sheet. A
                        // non-null summary has its accountId and accountIdType values unwrapped,
                        // and reduce starts GetAccountAndGetCustomer with them.
                        val lowConfidenceAccount = response.value as LOCAccountSummary?
                        if (lowConfidenceAccount == null) {
                            LoginResult.LowConfidenceAccount(action.isFromVerify)
                        } else {
                            LoginResult.GetAccountSummarySuccess(
                                lowConfidenceAccount.accountId.value,
                                lowConfidenceAccount.accountIdType.value
                            )
                        }
                    }

                    is AccountState.Error -> throw response.error
                }
            }

            is LoginEvent.FetchRewardsBalance -> {
                // The repository yields a Boolean and only its first value counts: true gives
                // GetRewardsBalanceSuccess, false gives GetRewardsBalanceFailed. A thrown error
                // also ends in GetRewardsBalanceFailed through onError.
                val result = rewardsRepository.fetchRewards(
                    accountId = action.accountId,
                    accountIdType = action.accountIdType
                ).first()
                if (result) LoginResult.GetRewardsBalanceSuccess else LoginResult.GetRewardsBalanceFailed
            }

            is LoginEvent.DisplayUsiErrorDialog -> LoginResult.DisplayUSIErrorDialog
            is LoginEvent.CallOtpLogin -> {
                // The credentials are stored before the stream starts, so they are already in the
                // state when GetAccountAndGetCustomerSuccess later navigates with them.
                safeUIEffect(LoginEffect.DisplayLoadingDialog)
                // The screen reads the entered credentials from the state (home's and the remembered username).
                updateState { it.copy(username = action.username, currentPass = action.userPass) }
                // first() returns the first non-null result and cancels the rest of the
                // collection, so one CallOtpLogin yields exactly one result. For example, a stream
                // emitting OnAuthenticateSuccessful and then OnOTPRequired returns OnOTPRequired.
                // An invalid-credentials exception thrown by mapEvent passes through catch and out
                // of first() unchanged.
                return flow {
                    otpLoginRepository.loginAction.observeCredentials(
                        action.username,
                        action.userPass
                    ).collect { event ->
                        val result = mapEvent(event)
                        if (result != null) {
                            emit(result)
                        }
                    }
                }.catch { throw it }.first()
            }

            is LoginEvent.SetLegacySdkUsername -> {
                // A username longer than 40 characters reaches the SDK cut to its first 40;
                // shorter ones pass unchanged.
                syf.setUsername(
                    action.username.take(40)
                )
                LoginResult.NoOp
            }

            is LoginEvent.RegisterPushAlerts -> {
                // A repository Error is returned as a failure result carrying the exception, not
                // thrown, so onError's NoOp for this event applies only when the call itself
                // throws.
                when (val response =
                    alertsRepository.registerPushAlerts(action.deviceId).first()) {
                    is AccountState.OperationSuccess -> {
                        // A null success value is replaced by Unit, so the success result always
                        // carries a non-null payload.
                        LoginResult.RegisterPushAlertsSuccess(response.value ?: Unit)
                    }
                    is AccountState.Error -> {
                        LoginResult.RegisterPushAlertsFailure(response.error)
                    }
                }
            }
        }
    }

    override fun onError(throwable: Throwable, action: LoginEvent): LoginResult {
        // The loading dialog is hidden first because GetAccountSummary and CallOtpLogin show it
        // before work that can fail.
        safeUIEffect(LoginEffect.HideLoadingDialog)
        return when (action) {
            is LoginEvent.CallOtpLogin -> {
                // The message set by mapEvent picks the result: "username" gives
                // IncorrectUsernameResult and "userpass" gives IncorrectUserpassResult. "both" and
                // every other message, including a null message from an exception not thrown by
                // mapEvent, give IncorrectUsernameAndUserpass.
                when (throwable.message) {
                    "username" -> LoginResult.IncorrectUsernameResult
                    "userpass" -> LoginResult.IncorrectUserpassResult
                    else -> LoginResult.IncorrectUsernameAndUserpass
                }
            }
            is LoginEvent.GetAccountSummary,
            is LoginEvent.GetAccountAndGetCustomer -> mapError(throwable)
            is LoginEvent.FetchRewardsBalance -> LoginResult.GetRewardsBalanceFailed
            is LoginEvent.ShowUsiWebView -> LoginResult.ShowUSIWebViewError
            is LoginEvent.ShowVerifyAccountSheet -> LoginResult.ShowVerifyAccountError
            is LoginEvent.DisplayUsiErrorDialog -> LoginResult.DisplayUSIErrorDialog
            is LoginEvent.OnAccountAlreadyAdded -> LoginResult.NoOp
            is LoginEvent.SetLegacySdkUsername -> LoginResult.NoOp
            is LoginEvent.ShowProgressDialog -> LoginResult.NoOp
            is LoginEvent.HideProgressDialog -> LoginResult.NoOp
            is LoginEvent.RegisterPushAlerts -> LoginResult.NoOp
        }
    }

    /**
     * The loading dialog is hidden for every result before branching; a branch that starts more
     * work shows it again after this hide.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun reduce(
        currentState: LoginState,
        result: LoginResult
    ): LoginState {
        safeUIEffect(LoginEffect.HideLoadingDialog)
        return when (result) {
            is LoginResult.GetAccountSummarySuccess -> {
                // The dialog is shown again because this result immediately sends
                // GetAccountAndGetCustomer; the state stays unchanged until that request finishes.
                safeUIEffect(LoginEffect.DisplayLoadingDialog)
                sendAction(LoginEvent.GetAccountAndGetCustomer(result.accountId, result.accountIdType))
                currentState
            }

            is LoginResult.GetAccountAndGetCustomerSuccess -> {
                // Navigation uses the username and password stored by CallOtpLogin, so a chain
                // that reaches here without that event navigates with whatever values the state
                // currently holds.
                safeUIEffect(
                    LoginEffect.NavigateToTabBarActivity(
                        username = currentState.username,
                        pass = currentState.currentPass
                    )
                )
                safeUIEffect(LoginEffect.HideLoadingDialog)
                currentState.copy(
                    cardActivationRequired = result.cardActivationRequired,
                    successfulLoginAttempt = result.successLoginAttempt
                )
            }

            is LoginResult.LowConfidenceAccount -> {
                // The first low-confidence result (not from verify) opens the verify sheet; once
                // verification has been attempted, the servicing error is shown instead. Both
                // branches close the USI web view.
                if (result.hasAttemptedAccountVerification) {
                    currentState.copy(
                        shouldShowUSIWebView = false,
                        shouldShowVerifyAccountSheet = false,
                        shouldShowAccountServicingError = true
                    )
                } else {
                    currentState.copy(
                        shouldShowUSIWebView = false,
                        shouldShowVerifyAccountSheet = true,
                        shouldShowAccountServicingError = false
                    )
                }
            }

            // The USI web view flag is left as it is here, unlike in the low-confidence branches.
            LoginResult.AccountAlreadyAdded -> {
                currentState.copy(
                    shouldShowVerifyAccountSheet = false,
                    shouldShowAccountServicingError = true
                )
            }

            is LoginResult.OnOTPRequired -> {
                safeUIEffect(LoginEffect.OnOTPRequired(result.response, result.phoneNumbers))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.OnOTPSoftenerRequired -> {
                safeUIEffect(LoginEffect.OnOTPSoftenerRequired(result.response))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.DeviceBlockedFailure -> {
                safeUIEffect(
                    LoginEffect.DeviceBlockedFailure(
                        trackingId = result.trackingId,
                        businessErrorCode = result.businessErrorCode
                    )
                )
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.OnOTPDefaultError -> {
                safeUIEffect(LoginEffect.DisplayMiscErrorDialog(result.trackingId ?: ""))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.NoPhoneNumbers -> {
                safeUIEffect(LoginEffect.DisplayNoPhoneNumbersDialog(result.trackingId))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.OnOTPOAuthSuccess -> {
                // OAuth success opens the USI web view and leaves successfulLoginAttempt
                // untouched.
                safeUIEffect(LoginEffect.HideLoadingDialog)
                currentState.copy(shouldShowUSIWebView = true)
            }

            is LoginResult.OnMultiAcctsFailure -> {
                safeUIEffect(LoginEffect.OnMultiAcctsFailure(result.multiAcctsErrorResponse))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.OnMultiAcctsSuccess -> {
                safeUIEffect(LoginEffect.OnMultiAcctsSuccess(result.multiAcctsResponse))
                currentState
            }

            is LoginResult.AccountLockedFailure -> {
                safeUIEffect(
                    LoginEffect.DisplayAccountLockedFailure(
                        trackingId = result.trackingId,
                        businessErrorCode = result.businessErrorCode
                    )
                )
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.HandleTempToastCallbacks -> {
                safeUIEffect(LoginEffect.HandleTempToastCallbacks(result.toastMsg))
                currentState
            }

            LoginResult.GetAccountAndGetCustomerFailed,
            LoginResult.GetAccountSummaryFailed -> {
                safeUIEffect(LoginEffect.DisplayPLCCMastercardErrorDialog)
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.GetRewardsBalanceSuccess -> currentState
            is LoginResult.GetRewardsBalanceFailed -> currentState
            LoginResult.IncorrectUserpassResult -> {
                safeUIEffect(LoginEffect.IncorrectPasswordError)
                currentState.copy(successfulLoginAttempt = false)
            }

            LoginResult.IncorrectUsernameResult -> {
                safeUIEffect(LoginEffect.IncorrectUsernameError)
                currentState.copy(successfulLoginAttempt = false)
            }

            LoginResult.IncorrectUsernameAndUserpass -> {
                safeUIEffect(LoginEffect.IncorrectUsernameAndUserpass)
                currentState.copy(successfulLoginAttempt = false)
            }

            LoginResult.InvalidUserCredentials -> {
                safeUIEffect(LoginEffect.InvalidUserCredentialsErrorDialog(Exception("Invalid user credentials")))
                currentState.copy(successfulLoginAttempt = false)
            }

            is LoginResult.ShowUSIWebView -> {
                safeUIEffect(LoginEffect.HideLoadingDialog)
                currentState.copy(shouldShowUSIWebView = result.show)
            }

            // The servicing error shows in the verify sheet's place, so it goes with it.
            is LoginResult.ShowVerifyAccountSheet -> currentState.copy(shouldShowVerifyAccountSheet = result.show, shouldShowAccountServicingError = false)
            // Failures to show the USI web view or the verify sheet change no state and emit no
            // effect.
            LoginResult.ShowUSIWebViewError -> currentState
            LoginResult.ShowVerifyAccountError -> currentState
            LoginResult.NoOp -> state.value
            // Besides the dialog, this marks the attempt unsuccessful and closes the USI web view.
            LoginResult.DisplayUSIErrorDialog -> {
                safeUIEffect(LoginEffect.DisplayMiscErrorDialog(""))
                currentState.copy(successfulLoginAttempt = false, shouldShowUSIWebView = false)
            }

            is LoginResult.WrongCredentialsFailureOneAttemptRemaining -> {
                safeUIEffect(
                    LoginEffect.WrongCredentialsFailureOneAttemptRemaining(
                        trackingId = result.trackingId,
                        businessErrorCode = result.businessErrorCode
                    )
                )
                currentState.copy(successfulLoginAttempt = false)
            }

            // Shows the same dialog as the Failed results above, but keeps successfulLoginAttempt
            // as it was.
            LoginResult.GetAccountAndGetCustomerClientFailure -> {
                safeUIEffect(LoginEffect.DisplayPLCCMastercardErrorDialog)
                currentState
            }

            is LoginResult.WrongCredentialsFailure -> {
                // A null count starts at 0, so the first wrong-credentials result stores 1, and a
                // stored 2 becomes 3; the dialog receives the same number that is stored. Only
                // this branch changes the count and none of the shown branches resets it;
                // WrongCredentialsFailureOneAttemptRemaining does not increment it.
                val errorCount = (currentState.loginAttemptErrorCount ?: 0) + 1
                safeUIEffect(
                    LoginEffect.ShowWrongCredentialDialog(
                        trackingId = result.trackingId,
                        businessErrorCode = result.businessErrorCode,
                        loginAttemptCount = errorCount
                    )
                )
                currentState.copy(successfulLoginAttempt = false, loginAttemptErrorCount = errorCount)
            }

            is LoginResult.RegisterPushAlertsSuccess -> {
                // Both push-alert outcomes only leave a breadcrumb and keep the state unchanged.
                AnalyticLogger.leaveBreadcrumb(
                    "V: LoginViewModel::RegisterPushAlerts success",
                    mapOf("status" to "success")
                )
                currentState
            }

            is LoginResult.RegisterPushAlertsFailure -> {
                // The failure breadcrumb records the exception's simple class name and its
                // message, or "unknown" when the message is null, before the failure effect is
                // sent.
                AnalyticLogger.leaveBreadcrumb(
                    "V: LoginViewModel::RegisterPushAlerts failure",
                    mapOf(
                        "status" to "failure",
                        "errorType" to result.exception::class.java.simpleName,
                        "errorMessage" to (result.exception.message ?: "unknown")
                    )
                )
                safeUIEffect(LoginEffect.RegisterPushAlertsFailed(result.exception))
                currentState
            }

        }
    }
}
