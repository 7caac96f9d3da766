/*
 * Public sealed effect hierarchy: three plain singleton objects plus two data classes, carrying a
 * tab or a persisted login id.
 */
package com.welronor.cc.summary

sealed class SummaryEffect {
    // Singleton effects that carry no data
    object Idle : SummaryEffect()
    object ShowLocatorPrompt : SummaryEffect()
    object StatelessEffect : SummaryEffect()
    data class ShowToolTip(val toolTipType: NavigationTab) : SummaryEffect()
    data class SuccessFetchPersistLoginId(val persistLoginId: String) : SummaryEffect()
}
