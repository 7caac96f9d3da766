/*
 * Builds the activity tracker by passing an already built screen-tracking coordinator to the
 * Airship module's provideScreenTrackingManager, so the coordinator has to exist before this runs.
 */
package com.welronor.cc.modules;

import tracking.ActivityTracker;
import tracking.ScreenTrackingCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link ActivityTracker}, injectable with Dagger.
 */
public abstract class AnalyticsTrackerFactory implements Factory<ActivityTracker> {
  public static ActivityTracker provideAnalyticsTrackerB(AirshipModule2 airshipModule2,
      ScreenTrackingCoordinator screenTrackingCoordinator) {
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(airshipModule2.provideScreenTrackingManager(screenTrackingCoordinator));
  }
}
