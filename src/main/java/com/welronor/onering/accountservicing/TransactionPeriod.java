package com.welronor.onering.accountservicing;

/**
 * entries is built from values() once at class load. getEntries always returns that same object.
 */
public enum TransactionPeriod {
    RECENT,
    HISTORICAL,
    ALL;

    private static final V4.a_2 entries = V4.b_2.a(values());

    public static V4.a_2 getEntries() {
        return entries;
    }
}
