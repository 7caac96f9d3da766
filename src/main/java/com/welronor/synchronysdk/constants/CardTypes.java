/*
 * Plain string constants naming two card types, PLCC and DC.
 */
package com.welronor.synchronysdk.constants;

public class CardTypes {
    public static final String PLCC = "PLCC";
    public static final String DC = "DC";
}
