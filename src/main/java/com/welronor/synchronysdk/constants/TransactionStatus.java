/*
 * Allowed transaction status strings checked by lint through @StringDef; NO_STATUS, with its
 * embedded space, is the only value not equal to its constant name.
 */
package com.welronor.synchronysdk.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ TransactionStatus.NO_STATUS,
        TransactionStatus.PENDING,
        TransactionStatus.PAID,
        TransactionStatus.CANCELLED,
        TransactionStatus.SCHEDULED
})
public @interface TransactionStatus {
    String NO_STATUS = "NO STATUS";
    String PENDING   = "PENDING";
    String PAID      = "PAID";
    String CANCELLED = "CANCELLED";
    String SCHEDULED = "SCHEDULED";


}
