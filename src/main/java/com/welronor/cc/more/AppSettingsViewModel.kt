/*
 * Drives the settings screen through StateViewModel. An event becomes a result in loadSettings, a
 * thrown error becomes a result in mapError, and reduceState folds each result into
 * AppSettingsState.
 */
package com.welronor.cc.more

import com.welronor.cc.architecture.StateViewModel
import com.welronor.newlogin.LoginService2
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import state.AccountState

class AppSettingsViewModel @Inject constructor(
    private val authRepository: LoginService2
) : StateViewModel<AppSettingsState, AppSettingsEvent, AppSettingsResult, Nothing>(AppSettingsState()) {

    override suspend fun handleAction(action: AppSettingsEvent) = loadSettings(action)
    override fun onError(throwable: Throwable, action: AppSettingsEvent) = mapError(throwable, action)
    override fun reduce(state: AppSettingsState, result: AppSettingsResult) = reduceState(state, result)

    protected suspend fun loadSettings(action: AppSettingsEvent): AppSettingsResult = when (action) {
        is AppSettingsEvent.UsiTokenRequested -> {
            // Takes only the first login state emitted for the token, and an Error state is
            // rethrown rather than turned into a result here.
            when (
                val state = authRepository.observeLoginState(action.token).first()
            ) {
                is AccountState.Error -> throw state.error
                is AccountState.OperationSuccess -> AppSettingsResult.Success(state.value as String?)
            }
        }
        AppSettingsEvent.DismissRequested -> AppSettingsResult.Idle
    }

    /**
     * For a token request, the cause is wrapped in a new Exception, and a dismiss maps to Idle
     * whatever was thrown.
     */
    protected fun mapError(
        throwable: Throwable,
        action: AppSettingsEvent
    ): AppSettingsResult = when (action) {
        is AppSettingsEvent.UsiTokenRequested -> AppSettingsResult.Failure(Exception(throwable))
        AppSettingsEvent.DismissRequested -> AppSettingsResult.Idle
    }

    /**
     * Success sets only the id, so a displayError left true by an earlier Failure stays true:
     * (null, true) plus Success("x") gives ("x", true).
     */
    protected fun reduceState(
        currentState: AppSettingsState,
        result: AppSettingsResult
    ): AppSettingsState = when (result) {
        is AppSettingsResult.Failure -> currentState.copy(
            persistentId = null,
            displayError = true
        )
        is AppSettingsResult.Success -> currentState.copy(
            persistentId = result.value
        )
        // Only Idle, which comes from a dismiss, clears displayError, and it keeps the id.
        AppSettingsResult.Idle -> currentState.copy(displayError = null)
    }
}
