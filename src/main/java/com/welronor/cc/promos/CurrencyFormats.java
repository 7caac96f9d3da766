/*
 * Holds one shared en-US currency formatter, created once when the class loads and returned by the
 * static getter to every caller.
 */
package com.welronor.cc.promos;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class CurrencyFormats {

    private static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "US"));

    public static final NumberFormat getCurrencyFormat() {
        return currencyFormat;
    }
}
