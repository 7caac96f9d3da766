/*
 * Lists the three statement delivery choices and caches them once as a Kotlin EnumEntries list for
 * getEntries.
 */
package com.welronor.onering.statements;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatementDelivery
{
  ELECTRONIC,
  ELECTRONIC_AND_PAPER,
  PAPER;
  
  private static final EnumEntries<StatementDelivery> entries = EnumEntriesKt.enumEntries(values());
  
  public static EnumEntries<StatementDelivery> getEntries()
  {
    return entries;
  }
}
