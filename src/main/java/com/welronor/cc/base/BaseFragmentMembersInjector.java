/*
 * Static setters that Dagger's members injection calls to fill BaseFragment's injected fields.
 * Subclasses then read these fields; FAQFragment, for example, reads session for the PMP
 * configuration and screenAnalytics for page logging. Each setter touches one field and none
 * depends on another, so their order does not matter. A field keeps its old value until its setter
 * is called.
 */
package com.welronor.cc.base;

import analytics.AnalyticsTracker;
import deeplinks.DeepLinkRouter;
import app.notification.NotificationScheduler;
import app.providersearch.ProviderSearchClient;
import zalvolin.analytics.ScreenAnalytics;
import app.tags.TagManager;
import timeout.TimeoutManager;

import android.location.Geocoder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DowntimeAlertController;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;

import javax.inject.Named;

/**
 * Static setters for BaseFragment's injected fields, one per field, each assigning the argument as
 * given with no null check. Several setters are named unlike the field they set: the
 * locationRepository one sets tagManager, remoteService notificationScheduler, policy
 * providerSearchClient and eventBus timeoutManager. Go by the parameter type when wiring these.
 */
public abstract class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  public static void injectHelper(BaseFragment instance, DialogHelper helper) {
    instance.dialogHelper = helper;
  }

  public static void injectScreenAnalytics(BaseFragment instance, ScreenAnalytics screenAnalytics) {
    instance.screenAnalytics = screenAnalytics;
  }

  public static void injectDatastore(BaseFragment instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  /**
   * Despite the parameter name, this stores a DowntimeAlertController in downtimeAlertController.
   */
  public static void injectPreferences(BaseFragment instance,
      DowntimeAlertController preferences) {
    instance.downtimeAlertController = preferences;
  }

  /**
   * Stores a DynamicUrlManager, not a tracker, in dynamicUrlManager.
   */
  public static void injectTracker(BaseFragment instance, DynamicUrlManager tracker) {
    instance.dynamicUrlManager = tracker;
  }

  public static void injectLocationRepository(BaseFragment instance,
      TagManager locationRepository) {
    instance.tagManager = locationRepository;
  }

  public static void injectGeocoder(BaseFragment instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectAnalytics(BaseFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The FeedbackTracker is stored as inAppFeedbackRepository.
   */
  public static void injectDataSource(BaseFragment instance, FeedbackTracker dataSource) {
    instance.inAppFeedbackRepository = dataSource;
  }

  public static void injectRemoteService(BaseFragment instance,
      NotificationScheduler remoteService) {
    instance.notificationScheduler = remoteService;
  }

  public static void injectLocationClient(BaseFragment instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  /**
   * The DeepLinkRouter goes to deepLinkRouter.
   */
  public static void injectRepository(BaseFragment instance, DeepLinkRouter repository) {
    instance.deepLinkRouter = repository;
  }

  /**
   * Fills session, the AccountHistoryState on which FAQFragment calls getPmpConfig when it builds
   * its non-menu list, so this must be set before that list is built.
   */
  public static void injectAppComponent(BaseFragment instance,
      AccountHistoryState appComponent) {
    instance.session = appComponent;
  }

  public static void injectPolicy(BaseFragment instance, ProviderSearchClient policy) {
    instance.providerSearchClient = policy;
  }

  /**
   * Only the Syf bound under the name syf satisfies this qualified setter.
   */
  @Named("syf")
  public static void injectSyfSdk(BaseFragment instance, Syf syfSdk) {
    instance.syfSdk = syfSdk;
  }

  public static void injectEventBus(BaseFragment instance, TimeoutManager eventBus) {
    instance.timeoutManager = eventBus;
  }
}
