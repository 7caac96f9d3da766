/*
 * A chain of screen-tracking objects. Airship's shared analytics feeds AirshipScreenTracker, which
 * is bound as the ScreenTracker the coordinator wraps, and ActivityTracker wraps the coordinator.
 */
package com.welronor.cc.modules

import com.urbanairship.UAirship
import com.urbanairship.analytics.Analytics
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.utils.screentracking.trackers.AirshipScreenTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tracking.ActivityTracker
import tracking.ScreenTracker
import tracking.ScreenTrackingCoordinator

/** Screen tracking: Airship's analytics, the tracker over it, and the lifecycle callbacks. */
@Module
class AirshipModule2 {

    /**
     * The method has no scope, so each injection asks UAirship.shared() again.
     */
    @Provides
    fun provideAirshipAnalytics(): Analytics = UAirship.shared().analytics

    @Provides
    @Singleton
    fun provideAirshipScreenTracker(airshipAnalytics: Analytics, session: AccountHistoryState): ScreenTracker =
        AirshipScreenTracker(airshipAnalytics)

    @Provides
    @Singleton
    fun provideScreenTrackingCoordinator(screenTracker: ScreenTracker) = ScreenTrackingCoordinator(screenTracker)

    /**
     * As a singleton, the app has one ActivityTracker, the same object BaseActivity registers for
     * its fragments' lifecycles.
     */
    @Provides
    @Singleton
    fun provideScreenTrackingManager(coordinator: ScreenTrackingCoordinator) = ActivityTracker(coordinator)
}
