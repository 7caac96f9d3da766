/*
 * Static setters that Dagger's members injection uses to fill the injected fields of
 * BaseApplication. Each writes its argument straight into one field without a null check. No
 * setter depends on another, so call order does not matter. Most setter names match neither the
 * field nor the type they set, so pair each setter with its field by parameter type, not by name.
 */
package com.welronor.cc.base;

import tracking.ActivityTracker;
import analytics.AnalyticsTracker;
import fcm.FcmStartupTokenFetcher;
import featureflags.FeatureFlagRepository;
import zalvolin.analytics.ScreenAnalytics;
import timeout.TimeoutManager;

import com.welronor.cc.welsavel.WelsavelFirebaseFeature;
import com.welronor.cc.welsavel.WelsavelTokenSync;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.NotificationHelper;

import dagger.MembersInjector;

public abstract class BaseApplicationMembersInjector implements MembersInjector<BaseApplication> {
  /**
   * Stores a ScreenAnalytics in appConfig.
   */
  public static void injectSettings(BaseApplication instance, ScreenAnalytics appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectDatastore(BaseApplication instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  /**
   * Sets fcmStartupTokenFetcher, not a navigator.
   */
  public static void injectNavigator(BaseApplication instance,
      FcmStartupTokenFetcher fcmStartupTokenFetcher) {
    instance.fcmStartupTokenFetcher = fcmStartupTokenFetcher;
  }

  /**
   * Sets featureFlagRepository, not a session store.
   */
  public static void injectSessionStore(BaseApplication instance,
      FeatureFlagRepository featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }

  public static void injectDataSource(BaseApplication instance,
      WelsavelFirebaseFeature firebaseFeature) {
    instance.firebaseFeature = firebaseFeature;
  }

  /**
   * Stores the WelsavelTokenSync in welsaVelPushTokenCoordinator; nothing here touches a payment
   * client.
   */
  public static void injectGooglePayClient(BaseApplication instance,
      WelsavelTokenSync welsaVelPushTokenCoordinator) {
    instance.welsaVelPushTokenCoordinator = welsaVelPushTokenCoordinator;
  }

  public static void injectAnalytics(BaseApplication instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The NotificationHelper goes into pushManager.
   */
  public static void injectConfig(BaseApplication instance, NotificationHelper pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectPolicy(BaseApplication instance, ActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void injectEventBus(BaseApplication instance, TimeoutManager timeoutManager) {
    instance.timeoutManager = timeoutManager;
  }
}
