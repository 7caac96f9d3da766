/*
 * Limits CLI decision values to five single-letter codes; @StringDef lets lint flag any other
 * string wherever this annotation marks a parameter or field.
 */
package com.welronor.synchronysdk.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  CLI responses
 */

@Retention(RetentionPolicy.SOURCE)
@StringDef({CLIDecisions.APPROVED,
            CLIDecisions.COUNTER_OFFER,
            CLIDecisions.DECLINED,
            CLIDecisions.INELIGIBLE,
            CLIDecisions.REFER,
})

public @interface CLIDecisions {
    String APPROVED = "A";
    String COUNTER_OFFER = "C";
    String DECLINED= "D";
    String INELIGIBLE= "I";
    String REFER= "R";
}
