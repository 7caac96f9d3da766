/*
 * Static hooks through which Dagger writes seven dependencies into an AccountSummaryFragment. Each
 * method assigns exactly one field and checks nothing, so the field a call fills is fixed by its
 * body.
 */
package com.welronor.cc.summary;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.cc.core.data.FlowRepository;

import app.component.AirshipEventFactory;
import app.component.AlertsUseCase;
import featureflags.FeatureFlagRepository;
import analytics.AnalyticsTracker;
import tracking.ScreenTrackingCoordinator;

import dagger.MembersInjector;

public abstract class SummaryMembersInjector implements MembersInjector<AccountSummaryFragment> {

  /**
   * Stores an AlertsUseCase in the field alertsViewModelFactory.
   */
  public static void injectAnalytics(AccountSummaryFragment instance, AlertsUseCase alertsViewModelFactory) {
    instance.alertsViewModelFactory = alertsViewModelFactory;
  }
  /**
   * Fills cardSettingsTracker with an AirshipEventFactory.
   */
  public static void injectSessionManager(AccountSummaryFragment instance, AirshipEventFactory cardSettingsTracker) {
    instance.cardSettingsTracker = cardSettingsTracker;
  }
  /**
   * Sets featureFlagRepository.
   */
  public static void injectConfig(AccountSummaryFragment instance, FeatureFlagRepository featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }
  public static void injectTracker(AccountSummaryFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
  /**
   * A FlowRepository goes into accountRepository.
   */
  public static void injectUserData(AccountSummaryFragment instance, FlowRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
  /**
   * Stores a ScreenTrackingCoordinator in screenTrackingCoordinator.
   */
  public static void injectNavigator(AccountSummaryFragment instance, ScreenTrackingCoordinator screenTrackingCoordinator){
    instance.screenTrackingCoordinator = screenTrackingCoordinator;
  }
  public static void injectViewModelFactory(AccountSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
