/*
 * PX and DP, with a Kotlin EnumEntries list built once from values() and returned by getEntries.
 */
package com.welronor.cc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LengthUnit {
    PX,
    DP;

    private static final EnumEntries<LengthUnit> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LengthUnit> getEntries() {
        return entries;
    }
}
