/*
 * Dagger setter that fills FaqAdapter's preferences field, which the adapter hands to each
 * FAQViewHolder it creates.
 */
package com.welronor.cc.faq;

import zalvolin.analytics.ScreenAnalytics;

import dagger.MembersInjector;

public abstract class FaqAdapterMembersInjector implements MembersInjector<FaqAdapter> {
  public static void injectPreferences(FaqAdapter instance, ScreenAnalytics preferences) {
    instance.preferences = preferences;
  }
}
