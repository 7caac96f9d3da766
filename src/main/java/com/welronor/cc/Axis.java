/*
 * WIDTH and HEIGHT, plus a Kotlin EnumEntries list built once from values() at class load.
 */
package com.welronor.cc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Axis {
    WIDTH,
    HEIGHT;

    private static final EnumEntries<Axis> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Axis> getEntries() {
        return entries;
    }
}
