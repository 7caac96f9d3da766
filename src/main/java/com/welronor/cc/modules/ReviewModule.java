package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.review.PmpReviewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link PmpReviewState}, injectable with Dagger.
 */
public abstract class ReviewModule implements Factory<PmpReviewState> {
  /**
   * No inputs; returns provideReviewState's result, and a null state throws NullPointerException.
   */
  public static PmpReviewState provideReview(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideReviewState());
  }
}
