package com.welronor.cc.payment.pmp.transactiondetails;

import enums.EntryList;
import enums.EntryLists;

public enum PmpPaymentError {
   PAYMENT_TOO_LOW,
   PAYMENT_TOO_HIGH,
   EXCEED_AVAILABLE_CREDIT,
   THIS_IS_REQUIRED,
   NO_ERROR;

   private static final EntryList<PmpPaymentError> entries;

   public static EntryList<PmpPaymentError> getEntries() {
      return entries;
   }

   static {
      // Built once from values(), so entries keep declaration order.
      entries = EntryLists.of(values());
   }
}
