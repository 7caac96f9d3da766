/*
 * Three verification field kinds, with a Kotlin EnumEntries list built once from values() and
 * cached statically.
 */
package com.welronor.cc.universallogin.bottomsheets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationField {
    ACC_NO, SSN, DOB;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
