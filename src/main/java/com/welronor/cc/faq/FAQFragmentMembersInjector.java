/*
 * Dagger setter for FAQFragment's TagManager, which sends the custom event in JSON menu mode.
 */
package com.welronor.cc.faq;

import app.tags.TagManager;

import dagger.MembersInjector;

public abstract class FAQFragmentMembersInjector implements MembersInjector<FAQFragment> {
  public static void injectAnalytics(FAQFragment instance, TagManager analytics) {
    instance.analytics = analytics;
  }
}
