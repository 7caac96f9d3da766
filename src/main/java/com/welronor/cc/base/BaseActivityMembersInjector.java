/*
 * Holds the static setters that Dagger's members injection calls to fill a BaseActivity's injected
 * fields after the activity is built. The class is abstract and has only static methods, so it is
 * used without an instance. Each setter touches one field and none depends on another, so they can
 * run in any order. A field keeps its previous value until its setter runs. The fields must be
 * visible from this package for the direct writes to compile.
 */
package com.welronor.cc.base;

import com.welronor.onering.accountservicing.AccountActivityResponseBody;
import tracking.ActivityTracker;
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
 * straight into the field with no null check, so a null argument clears it. Setter names differ
 * from the fields they set: injectSession sets screenAnalytics, injectPreferences
 * downtimeAlertController, injectEventBus timeoutManager. Match each setter by its parameter type.
 */
public abstract class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  public static void injectHelper(BaseActivity instance, DialogHelper helper) {
    instance.dialogHelper = helper;
  }

  public static void injectSession(BaseActivity instance, ScreenAnalytics session) {
    instance.screenAnalytics = session;
  }

  public static void injectDatastore(BaseActivity instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectPreferences(BaseActivity instance,
      DowntimeAlertController preferences) {
    instance.downtimeAlertController = preferences;
  }

  public static void injectTracker(BaseActivity instance, DynamicUrlManager tracker) {
    instance.dynamicUrlManager = tracker;
  }

  /**
   * The FeatureFlagRepository goes into a field named featureConfig, which matches neither the
   * type nor the setter name.
   */
  public static void injectNavigator(BaseActivity instance, FeatureFlagRepository navigator) {
    instance.featureConfig = navigator;
  }

  /**
   * The FeedbackTracker is stored as inAppFeedbackRepository.
   */
  public static void injectDataSource(BaseActivity instance, FeedbackTracker dataSource) {
    instance.inAppFeedbackRepository = dataSource;
  }

  /**
   * Despite the parameter name, the value is an AuthRepositoryImpl and is stored as
   * authRepository.
   */
  public static void injectViewModelFactory(BaseActivity instance,
      AuthRepositoryImpl viewModelFactory) {
    instance.authRepository = viewModelFactory;
  }

  public static void injectRemoteService(BaseActivity instance,
      AccountActivityResponseBody remoteService) {
    instance.remoteService = remoteService;
  }

  public static void injectAnalytics(BaseActivity instance, NotificationScheduler analytics) {
    instance.notificationScheduler = analytics;
  }

  public static void injectConfig(BaseActivity instance, NotificationHelper config) {
    instance.notificationHelper = config;
  }

  public static void injectRepository(BaseActivity instance, DeepLinkRouter repository) {
    instance.deepLinkRouter = repository;
  }

  /**
   * The ActivityTracker is stored as appSession, while the AccountHistoryState from
   * injectAppComponent goes to session, so keep the two apart when renaming.
   */
  public static void injectPolicy(BaseActivity instance, ActivityTracker policy) {
    instance.appSession = policy;
  }

  public static void injectAppComponent(BaseActivity instance, AccountHistoryState appComponent) {
    instance.session = appComponent;
  }

  /**
   * The qualifier ties this setter to the Syf bound under the name syf, so an unqualified Syf
   * binding does not satisfy it.
   */
  @Named("syf")
  public static void injectSyfSdk(BaseActivity instance, Syf syfSdk) {
    instance.syfSdk = syfSdk;
  }

  public static void injectEventBus(BaseActivity instance, TimeoutManager eventBus) {
    instance.timeoutManager = eventBus;
  }
}
