/*
 * Two alert requests: load the preferences, or save a checkbox state; both carry the client
 * parameters.
 */
package com.welronor.cc.more.alerts

import alertsdata.AlertsClientParams
import checkbox.CheckBoxState

sealed class AlertsAction{
    data class GetAlertsAction(val clientParams: AlertsClientParams) : AlertsAction()
    data class ModifyAlertsAction(val checkBoxState: CheckBoxState, val clientParams: AlertsClientParams) :
        AlertsAction()
}
