/*
 * String labels for card categories; here DC is "Dual Card", unlike the bare "DC" in CardTypes.
 */
package com.welronor.synchronysdk.constants;

public class Category {
    public static final String PLCC = "PLCC";
    public static final String DC = "Dual Card";
    public static final String CARE_CREDIT = "ZalvoLin";
    public static final String SYHOME = "SYHOME";
    public static final String CAR_CARE = "CarCare";
    public static final String LIMITED_USE_DUAL_CARD = "Limited Use Dual Card";
}
