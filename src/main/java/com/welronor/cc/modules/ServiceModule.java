/*
 * Declares a Dagger module whose @Singleton provider constructs one NotificationScheduler per
 * component from a NotificationHelper, the Application and ScreenAnalytics.
 */
package com.welronor.cc.modules;

import android.app.Application;

import com.welronor.cc.utils.NotificationHelper;

import app.notification.NotificationScheduler;

import zalvolin.analytics.ScreenAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ServiceModule {
  @Provides
  @Singleton
  public NotificationScheduler provideService(NotificationHelper notificationHelper,
      Application application, ScreenAnalytics settings) {
    return new NotificationScheduler(notificationHelper, application, settings);
  }
}
