/*
 * Four navigation tab constants, whose entries list is built once from values() and shared by
 * every getEntries call.
 */
package com.welronor.cc.summary;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationTab {
  Location,
  Payment,
  More,
  None;

  private static final EnumEntries<NavigationTab> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<NavigationTab> getEntries() {
    return entries;
  }
}
