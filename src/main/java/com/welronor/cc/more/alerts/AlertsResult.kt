package com.welronor.cc.more.alerts

import checkbox.CheckBoxState

/**
 * What handling an AlertsAction produced, folded into AlertsState by the view model's reduce.
 */
sealed class AlertsResult {
    data class Loaded(val alerts: CheckBoxState) : AlertsResult()
    data object NavigateBack : AlertsResult()
    data object ErrorDialog : AlertsResult()
    data object NoEmail : AlertsResult()
    data object Registered : AlertsResult()
}
