/*
 * Builds statement-enrollment middleware that logs analytics for resume, toolbar back, consent and
 * submit events. A submit reads the current state to report whether electronic enrollment was
 * chosen.
 */
package com.welronor.cc.statement.enrollment

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun createAnalyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware<StatementEnrollmentState> { state, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> {
            Qualtrics.instance().registerViewVisit("statement enrollment")
            analyticsManager.logStatementsPage2()
        }
        is EnrollmentEvent.ToolbarBackClicked -> {
            analyticsManager.logStatementsEnrollClick()
        }
        is EnrollmentEvent.ConsentRequested -> {
            analyticsManager.logElectronicTermsClick()
        }
        is EnrollmentEvent.SubmitClicked -> {
            analyticsManager.logStatementsSubmitClick(state().enrollingInElectronic)
        }
    }
    // This runs for every event, matched or not, so logging never stops or changes the event
    // passed on.
    next(event)
}
