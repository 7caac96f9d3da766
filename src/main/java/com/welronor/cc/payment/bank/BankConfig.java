/*
 * Declares an annotation kept at runtime whose constant settings field points at the one Settings
 * object, which returns fixed static values: a retry limit of nine and the routing-number length.
 */
package com.welronor.cc.payment.bank;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BankConfig {

    final class Settings {
        static final Settings INSTANCE = new Settings();

        private static String firstCode = "S";
        private static String secondCode = "C";
        private static int retryLimit = 9;
        // A US routing number has nine digits.
        private static int routingNumberLength = 9;

        /**
         * Private, so INSTANCE stays the only Settings object.
         */
        private Settings() {
        }

        public final int getRetryLimit() {
            return retryLimit;
        }

        public final int getRoutingNumberLength() {
            return routingNumberLength;
        }
    }

    Settings settings = Settings.INSTANCE;
}
