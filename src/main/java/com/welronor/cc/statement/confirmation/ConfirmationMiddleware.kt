package com.welronor.cc.statement.confirmation

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/**
 * Passes every event on unchanged after logging. On resume it registers a Qualtrics view visit and
 * logs the page; on close it logs the click, both with the current isEnrolled flag.
 */
fun analyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware<StatementEnrollmentConfirmationState> { state, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> {
            Qualtrics.instance().registerViewVisit("statement confirmation")
            analyticsManager.logStatementsPage(state().isEnrolled)
        }
        is ConfirmationEvent.CloseClicked -> {
            analyticsManager.logStatementsConfirmClick(state().isEnrolled)
        }
        else -> {}
    }
    // Reached for every event, so logging never swallows one.
    next(event)
}
