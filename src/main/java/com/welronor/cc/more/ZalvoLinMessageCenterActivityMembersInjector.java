/*
 * Static setter that Dagger uses to fill ZalvoLinMessageCenterActivity.analytics, the TagManager
 * that records the screen-entry event in onCreate.
 */
package com.welronor.cc.more;

import app.tags.TagManager;

import dagger.MembersInjector;

public abstract class ZalvoLinMessageCenterActivityMembersInjector implements MembersInjector<ZalvoLinMessageCenterActivity> {
  public static void injectAnalytics(ZalvoLinMessageCenterActivity instance,
      app.tags.TagManager analytics) {
    instance.analytics = analytics;
  }
}
