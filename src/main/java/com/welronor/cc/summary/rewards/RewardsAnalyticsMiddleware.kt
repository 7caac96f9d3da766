/*
 * Builds middleware that logs analytics for rewards events, then always passes the event to next,
 * so logging never stops reduction. On resume it records a Qualtrics view visit and logs the page,
 * and a manage-rewards tap logs a button click.
 */
package com.welronor.cc.summary.rewards

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun createAnalyticsMiddleware(analyticsManager: ScreenAnalytics) =
        middleware<ManageRewardsState> { _, next, event ->
            when (event) {
                is LifecycleEvent.Resumed -> {
                    Qualtrics.instance().registerViewVisit("rewards summary")
                    analyticsManager.logRewardsPage()
                }
                is RewardsEvent.ManageRewardsTapped -> {
                    analyticsManager.logRewardsClick(
                        "button",
                        "managerewards"
                    )
                }
            }
            next(event)
        }
