/*
 * Static hooks for Dagger that each assign one field of a TabBarActivity: an AlertsUseCase, a
 * TagManager and a ViewModelProvider.Factory.
 */
package com.welronor.cc.summary;

import app.component.AlertsUseCase;
import app.tags.TagManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class TabBarMembersInjector implements MembersInjector<TabBarActivity> {

  public static void injectAnalytics(TabBarActivity instance, AlertsUseCase alertsUseCase) {
    instance.alertsUseCase = alertsUseCase;
  }

  /**
   * Stores the TagManager argument in tagManager, with no null check.
   */
  public static void injectSessionManager(TabBarActivity instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectViewModelFactory(TabBarActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
