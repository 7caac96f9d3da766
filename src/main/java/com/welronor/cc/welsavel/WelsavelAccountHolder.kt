package com.welronor.cc.welsavel

import zalvolin.analytics.ScreenAnalytics
import com.welsavel.sdk.account.WelsavelAccountManager

/**
 * Holds the WelsavelAccountManager and the analytics manager
 */
class WelsavelAccountHolder(
    private val welsavelAccountManager: WelsavelAccountManager,
    private val analyticsManager: ScreenAnalytics
)
