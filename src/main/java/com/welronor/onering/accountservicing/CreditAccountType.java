/*
 * Names three credit account kinds; getEntries returns an EnumEntries list built once from
 * values(), in declaration order.
 */
package com.welronor.onering.accountservicing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CreditAccountType {
    RETAIL_CARD,
    PAYMENT_SOLUTIONS_ZALVOLIN,
    SETPAY;

    private static final EnumEntries<CreditAccountType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CreditAccountType> getEntries() {
        return entries;
    }
}
