/*
 * Hands the given screen tracker to the Airship module's coordinator factory and returns what it
 * builds; a null from that factory becomes a NullPointerException instead of an injected null.
 */
package com.welronor.cc.modules;

import tracking.ScreenTracker;
import tracking.ScreenTrackingCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link ScreenTrackingCoordinator}, injectable with Dagger.
 */
public abstract class AnalyticsSettingsModule implements Factory<ScreenTrackingCoordinator> {
  /**
   * Static and stateless, so callers use it without an instance of this abstract class.
   */
  public static ScreenTrackingCoordinator provideAnalyticsSettings(AirshipModule2 airshipModule2,
      ScreenTracker screenTracker) {
    return Preconditions.checkNotNullFromProvides(airshipModule2.provideScreenTrackingCoordinator(screenTracker));
  }
}
