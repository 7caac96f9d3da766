/*
 * Builds a DowntimeAlertController via DialogModule.provideDowntimeAlertController from a
 * DialogHelper, ScreenAnalytics, a Datastore and an Android Context. The constructor and create
 * just store the module and the four providers. Each get reads the providers in that order, casts
 * the values and calls the static provideSessionHelper, which throws a NullPointerException on a
 * null controller.
 */
package com.welronor.cc.modules;

import android.content.Context;

import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DowntimeAlertController;

import zalvolin.analytics.ScreenAnalytics;

import javax.inject.Provider;

public final class SessionHelperFactory implements dagger.internal.Factory {
  private final DialogModule module;

  /**
   * Supplies the DialogHelper, which is passed first to the module; DialogHelperFactory produces
   * that type.
   */
  private final Provider inputProvider;

  /**
   * Supplies ScreenAnalytics, the type that SettingsFactory builds.
   */
  private final Provider settingsProvider;

  private final Provider datastoreProvider;

  private final Provider contextProvider;

  public SessionHelperFactory(DialogModule module, Provider inputProvider,
      Provider settingsProvider, Provider datastoreProvider, Provider contextProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
    this.settingsProvider = settingsProvider;
    this.datastoreProvider = datastoreProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionHelperFactory create(DialogModule module, Provider inputProvider,
      Provider settingsProvider, Provider datastoreProvider, Provider contextProvider) {
    return new SessionHelperFactory(module, inputProvider, settingsProvider, datastoreProvider, contextProvider);
  }

  public static DowntimeAlertController provideSessionHelper(DialogModule module,
      DialogHelper input, ScreenAnalytics settings, Datastore datastore, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDowntimeAlertController(input, settings, datastore, context));
  }

  @Override
  public DowntimeAlertController get() {
    // A provider of a mismatched type fails here with ClassCastException.
    return provideSessionHelper(module, (DialogHelper) inputProvider.get(), (ScreenAnalytics) settingsProvider.get(), (Datastore) datastoreProvider.get(), (Context) contextProvider.get());
  }
}
