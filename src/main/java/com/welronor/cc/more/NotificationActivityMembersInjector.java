/*
 * Static setter that Dagger uses to place the TagManager into
 * NotificationActivity.marketingPreferences, which records marketing opt-in events.
 */
package com.welronor.cc.more;

import app.tags.TagManager;

import dagger.MembersInjector;

public abstract class NotificationActivityMembersInjector implements MembersInjector<NotificationActivity> {
  public static void injectMarketingPreferences(NotificationActivity instance,
      app.tags.TagManager marketingPreferences) {
    instance.marketingPreferences = marketingPreferences;
  }
}
