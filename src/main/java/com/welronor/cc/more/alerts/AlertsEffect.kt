/*
 * One-shot UI signals: toggle loading, go back, or show the error or no-email dialog.
 */
package com.welronor.cc.more.alerts

sealed class AlertsEffect{
    data class ShowLoadingScreen(val show:Boolean):AlertsEffect()
    data object NavigateBack:AlertsEffect()
    data object ShowErrorDialog:AlertsEffect()
    data object ShowNoEmailDialog:AlertsEffect()
}
