package com.welronor.cc.base;

import accountactivity.AccountActivityResponseBody;
import activitytracking.ActivityTracker;
import deeplinks.DeepLinkRouter;
import featureflags.FeatureFlagRepository;
import app.notification.NotificationScheduler;
import zalvolin.analytics.ScreenAnalytics;
import timeout.TimeoutManager;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.newlogin.AuthRepositoryImpl;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DowntimeAlertController;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.cc.utils.NotificationHelper;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;

import javax.inject.Named;

/**
 * Static setters for BaseActivity's injected fields, one per field. Each writes the argument
 * straight into the field with no null check, so a null argument clears it. Field names and their
 * types differ here: session holds a ScreenAnalytics, preferences a DowntimeAlertController,
 * eventBus a TimeoutManager. Match each setter by its parameter type, not by its name.
 */
public abstract class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  public static void injectHelper(BaseActivity instance, DialogHelper helper) {
    instance.helper = helper;
  }

  public static void injectSession(BaseActivity instance, ScreenAnalytics session) {
    instance.session = session;
  }

  public static void injectDatastore(BaseActivity instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectPreferences(BaseActivity instance,
      DowntimeAlertController preferences) {
    instance.preferences = preferences;
  }

  public static void injectTracker(BaseActivity instance, DynamicUrlManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectNavigator(BaseActivity instance, FeatureFlagRepository navigator) {
    instance.navigator = navigator;
  }

  public static void injectDataSource(BaseActivity instance, FeedbackTracker dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectViewModelFactory(BaseActivity instance,
      AuthRepositoryImpl viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRemoteService(BaseActivity instance,
      AccountActivityResponseBody remoteService) {
    instance.remoteService = remoteService;
  }

  public static void injectAnalytics(BaseActivity instance, NotificationScheduler analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfig(BaseActivity instance, NotificationHelper config) {
    instance.config = config;
  }

  public static void injectRepository(BaseActivity instance, DeepLinkRouter repository) {
    instance.repository = repository;
  }

  public static void injectPolicy(BaseActivity instance, ActivityTracker policy) {
    instance.policy = policy;
  }

  public static void injectAppComponent(BaseActivity instance, AccountHistoryState appComponent) {
    instance.appComponent = appComponent;
  }

  /**
   * Same "syf" qualifier as FragmentDelegate's constructor parameter, so both ask for the Syf
   * bound under that name.
   */
  @Named("syf")
  public static void injectSyfSdk(BaseActivity instance, Syf syfSdk) {
    instance.syfSdk = syfSdk;
  }

  public static void injectEventBus(BaseActivity instance, TimeoutManager eventBus) {
    instance.eventBus = eventBus;
  }
}
