package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.review.PmpReviewState;
import com.welronor.synchronysdk.architecture.Store;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

/**
 * Builds the payment review Store from the review state, the reducer and the middleware array.
 */
public abstract class PaymentStoreModule implements dagger.internal.Factory {
  public static Store providePaymentStore(StoreModule2 component,
      PmpReviewState model, Reducer reducer,
      EventDispatcher[] middleware) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideReviewStore(model, reducer, middleware));
  }
}
