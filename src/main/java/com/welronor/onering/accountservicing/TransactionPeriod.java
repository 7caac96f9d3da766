/*
 * Names three transaction periods; getEntries returns an EnumEntries list built once from
 * values(), in declaration order.
 */
package com.welronor.onering.accountservicing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransactionPeriod {
    RECENT,
    HISTORICAL,
    ALL;

    private static final EnumEntries<TransactionPeriod> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransactionPeriod> getEntries() {
        return entries;
    }
}
