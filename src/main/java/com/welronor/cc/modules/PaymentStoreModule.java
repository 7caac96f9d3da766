/*
 * Holds only a static provider, which hands a PmpReviewState model, a Function2 reducer and an
 * array of Function1 middleware to StoreModule2.provideReviewStore and rejects a null Store.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.review.PmpReviewState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PaymentStoreModule implements dagger.internal.Factory {
  public static Store providePaymentStore(StoreModule2 component,
      PmpReviewState model, Function2 reducer,
      Function1[] middleware) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideReviewStore(model, reducer, middleware));
  }
}
