package com.welronor.synchronysdk.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ FDRStatus.External.REVOKED,
        FDRStatus.External.CLOSED,
        FDRStatus.External.BANKRUPT,
        FDRStatus.External.LOST,
        FDRStatus.External.STOLEN,
        FDRStatus.External.FROZEN,
        FDRStatus.External.CHARGED_OFF,
        FDRStatus.External.INTEREST_PROHIBITED,
        FDRStatus.External.UNSECURED_INSTALLMENT_LOAN,
        FDRStatus.External.AUTH_PROHIBITED
})

public @interface FDRStatus {

    // All fourteen letters across Internal and External are distinct. A new code must not reuse
    // one of them.
    public static class Internal {
        // Account is past due
        public static final String DELIQUENT = "D";
        /**
         * This is a code of its own, not a combination to be tested as D plus O.
         */
        public static final String DELIQUENT_OVERLIMIT = "X";
        // Account is over limit
        public static final String OVERLIMIT = "O";
        // Account has a credit balance
        public static final String CREDIT_BAL = "N";
    }

    public static class External {
        public static final String REVOKED = "E";
        public static final String CLOSED = "C"; // Account close
        public static final String BANKRUPT = "B"; // Bankruptcy
        public static final String LOST = "L"; // Lost, not found
        public static final String STOLEN = "U"; // Stolen
        public static final String FROZEN = "F"; // Account is frozen
        public static final String CHARGED_OFF = "Z"; // Account is charged off
        public static final String INTEREST_PROHIBITED = "I"; // Interest is prohibited
        public static final String UNSECURED_INSTALLMENT_LOAN = "Y";
        public static final String AUTH_PROHIBITED = "A"; // Authorization is prohibited
        }

}
