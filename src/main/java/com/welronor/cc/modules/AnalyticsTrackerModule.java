/*
 * Produces the screen tracker from the Airship analytics instance and the account history state,
 * both supplied by the caller and handed unchanged to the Airship module.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.urbanairship.analytics.Analytics;
import tracking.ScreenTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link ScreenTracker}, injectable with Dagger.
 */
public abstract class AnalyticsTrackerModule implements Factory<ScreenTracker> {
  public static ScreenTracker provideAnalyticsTracker(AirshipModule2 airshipModule2,
      Analytics airshipAnalytics, AccountHistoryState accountHistoryState) {
    // A null tracker from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(airshipModule2.provideAirshipScreenTracker(airshipAnalytics, accountHistoryState));
  }
}
