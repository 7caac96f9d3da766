/*
 * Static setters that a Dagger component calls to fill the injected fields of an
 * AuthenticationDialog, one dependency per method. Each method writes straight into a
 * package-visible field, so the field names here must match those on AuthenticationDialog; no
 * method checks for null or depends on call order.
 */
package com.welronor.cc.more;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.synchronysdk.Syf;

import zalvolin.analytics.ScreenAnalytics;

import dagger.MembersInjector;

import javax.inject.Named;

public abstract class AuthenticationDialogMembersInjector implements MembersInjector<AuthenticationDialog> {
  @Named("syf")
  public static void injectSyf(AuthenticationDialog instance, Syf syf) {
    instance.syf = syf;
  }

  public static void injectUtils(AuthenticationDialog instance, DialogHelper utils) {
    instance.dialogHelper = utils;
  }

  public static void injectDatastore(AuthenticationDialog instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectAppComponent(AuthenticationDialog instance,
      AccountHistoryState appComponent) {
    instance.accountHistoryState = appComponent;
  }

  /**
   * The value passed as config is stored as the dialog's screenAnalytics field.
   */
  public static void injectConfig(AuthenticationDialog instance, ScreenAnalytics config) {
    instance.screenAnalytics = config;
  }
}
