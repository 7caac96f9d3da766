/*
 * Six verification status constants, Success and five others, exposed as a Kotlin EnumEntries list
 * built once from values() and cached.
 */
package com.welronor.cc.universallogin.bottomsheets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationStatus {
    CouldNotVerify,
    Generic,
    MaxAttempts,
    NotSupported,
    Unable,
    Success;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
