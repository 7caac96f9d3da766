package com.welronor.onering.accountservicing;

/**
 * entries is built from values() once at class load. getEntries always returns that same object.
 */
public enum CreditAccountType {
    RETAIL_CARD,
    PAYMENT_SOLUTIONS_ZALVOLIN,
    SETPAY;

    private static final V4.a_2 entries = V4.b_2.a(values());

    public static V4.a_2 getEntries() {
        return entries;
    }
}
