package com.welronor.cc.modules;

import com.urbanairship.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Analytics}, injectable with Dagger.
 */
public abstract class AnalyticsModule implements Factory<Analytics> {
  /**
   * The analytics instance comes from AirshipModule2; a null result throws NullPointerException.
   */
  public static Analytics provideUrbanAirshipAnalytics(AirshipModule2 airshipModule2) {
    return Preconditions.checkNotNullFromProvides(airshipModule2.provideAirshipAnalytics());
  }
}
