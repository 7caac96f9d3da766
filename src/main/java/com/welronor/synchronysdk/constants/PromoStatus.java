/*
 * Declares the six allowed promotion status strings, letting lint reject other strings where this
 * annotation is applied.
 */
package com.welronor.synchronysdk.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({PromoStatus.ACTIVE,
        PromoStatus.EXPIRED,
        PromoStatus.PAIDINFULL,
        PromoStatus.SUPPRESS,
        PromoStatus.TERMINATED,
        PromoStatus.UNTILPAIDOFF
})
public @interface PromoStatus {

    String ACTIVE = "ACTIVE";
    String EXPIRED = "EXPIRED";
    // This value and UNTILPAIDOFF contain spaces that their constant names lack, so compare
    // against the constant, not the name.
    String PAIDINFULL = "PAID IN FULL";
    String SUPPRESS =  "SUPPRESS";
    String TERMINATED = "TERMINATED";
    String UNTILPAIDOFF = "UNTIL PAID OFF";

}
