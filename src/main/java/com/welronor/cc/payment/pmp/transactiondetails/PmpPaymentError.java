/*
 * Five constants, one of them NO_ERROR, exposed as a Kotlin EnumEntries list that the static
 * initializer builds once from values() in declaration order.
 */
package com.welronor.cc.payment.pmp.transactiondetails;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PmpPaymentError {
   PAYMENT_TOO_LOW,
   PAYMENT_TOO_HIGH,
   EXCEED_AVAILABLE_CREDIT,
   THIS_IS_REQUIRED,
   NO_ERROR;

   private static final EnumEntries<PmpPaymentError> entries;

   public static EnumEntries<PmpPaymentError> getEntries() {
      return entries;
   }

   static {
      entries = EnumEntriesKt.enumEntries(values());
   }
}
