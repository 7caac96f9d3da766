/*
 * Dagger setter that puts a TagManager into CLIActivity's engagementManager field as given.
 */
package com.welronor.cc.cli;

import app.tags.TagManager;

import dagger.MembersInjector;

public abstract class CLIActivityMembersInjector implements MembersInjector<CLIActivity> {
  public static void injectHelper(CLIActivity instance, TagManager engagementManager) {
    instance.engagementManager = engagementManager;
  }
}
