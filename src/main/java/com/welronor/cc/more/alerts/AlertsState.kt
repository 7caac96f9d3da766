/*
 * Holds the alerts screen's checkbox state, which is null until it is known.
 */
package com.welronor.cc.more.alerts

import checkbox.CheckBoxState

data class AlertsState(
    val checkBoxState: CheckBoxState? = null
)
