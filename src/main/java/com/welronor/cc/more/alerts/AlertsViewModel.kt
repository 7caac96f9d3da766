/*
 * Runs the alerts settings screen on the StateViewModel action, result and state cycle.
 * loadClientParams and submitAlerts only wrap their arguments into actions. handleAction shows the
 * loading screen and calls the repository; it returns Loaded or NavigateBack on success and throws
 * the failure's throwable otherwise. onError maps such failures back to a result for each action,
 * and reduce turns each result into a one-off effect, storing only the loaded checkbox state.
 */
package com.welronor.cc.more.alerts

import com.welronor.cc.architecture.StateViewModel
import javax.inject.Inject
import alertsdata.AlertsClientParams
import checkbox.CheckBoxState
import results.RequestResult

class AlertsViewModel @Inject constructor(
    private var alertsRepository: AlertsRepository
) : StateViewModel<AlertsState, AlertsAction, AlertsResult, AlertsEffect>(AlertsState()) {

    /**
     * onError compares the failure message with this text for exact equality; on a load, any other
     * message, or a null one, yields ErrorDialog instead of NoEmail.
     */
    private val invalidInputMessage = "Invalid email address or mobile number"

    fun loadClientParams(
        clientParams: AlertsClientParams
    ) {
        sendAction(AlertsAction.GetAlertsAction(clientParams))
    }

    fun submitAlerts(
        checkBoxState: CheckBoxState,
        clientParams: AlertsClientParams
    ) {
        sendAction(AlertsAction.ModifyAlertsAction(checkBoxState, clientParams))
    }

    override suspend fun handleAction(
        action: AlertsAction
    ): AlertsResult {
        when (action) {
            is AlertsAction.GetAlertsAction -> {
                emitEffect(AlertsEffect.ShowLoadingScreen(true))
                // Success stores nothing here: the fetched checkbox state travels in Loaded, and
                // reduce copies it into the state and hides the loading screen there.
                return when (val result = alertsRepository.fetchAlerts(action.clientParams)) {
                    is RequestResult.Failure -> throw result.throwable
                    is RequestResult.Success -> AlertsResult.Loaded(result.data)
                }
            }

            is AlertsAction.ModifyAlertsAction -> {
                emitEffect(AlertsEffect.ShowLoadingScreen(true))
                // The modify call takes the client params first and then the checkbox state; its
                // success carries no data and only leads reduce to emit NavigateBack.
                return when (val result = alertsRepository.modifyAlerts(action.clientParams, action.checkBoxState)) {
                    is RequestResult.Failure -> throw result.throwable
                    is RequestResult.Success -> AlertsResult.NavigateBack
                }
            }
        }
    }

    override fun onError(
        throwable: Throwable,
        action: AlertsAction
    ): AlertsResult {
        return when (action) {
            is AlertsAction.GetAlertsAction -> {
                sendEffect(AlertsEffect.ShowLoadingScreen(false))
                // Example: a load failing with exactly this message gives NoEmail and the no-email
                // dialog; a failure with any other message gives ErrorDialog.
                if (throwable.message == invalidInputMessage) {
                    AlertsResult.NoEmail
                } else {
                    AlertsResult.ErrorDialog
                }
            }

            is AlertsAction.ModifyAlertsAction -> {
                // This branch hides the loading screen, because a failed modify never
                // produces a result that would hide it.
                sendEffect(AlertsEffect.ShowLoadingScreen(false))
                AlertsResult.ErrorDialog
            }
        }
    }

    override fun reduce(
        currentState: AlertsState,
        result: AlertsResult
    ): AlertsState {
        // Every result but Loaded leaves the state unchanged and only emits an effect; Registered
        // emits nothing, and no branch of handleAction or onError here returns it.
        return when (result) {
            is AlertsResult.Loaded -> {
                sendEffect(AlertsEffect.ShowLoadingScreen(false))
                currentState.copy(checkBoxState = result.alerts)
            }

            is AlertsResult.NavigateBack -> {
                sendEffect(AlertsEffect.NavigateBack)
                currentState
            }

            is AlertsResult.ErrorDialog -> {
                sendEffect(AlertsEffect.ShowErrorDialog)
                currentState
            }

            is AlertsResult.NoEmail -> {
                sendEffect(AlertsEffect.ShowNoEmailDialog)
                currentState
            }

            is AlertsResult.Registered -> currentState
        }
    }
}
