package com.welronor.onering.statements;

import enums.EnumEntryList;
import enums.EnumEntryLists;

/**
 * Reordering the constants changes their ordinals and the order of entries.
 */
public enum StatementDelivery
{
  ELECTRONIC,
  ELECTRONIC_AND_PAPER,
  PAPER;
  
  private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());
  
  public static EnumEntryList getEntries()
  {
    return entries;
  }
}
