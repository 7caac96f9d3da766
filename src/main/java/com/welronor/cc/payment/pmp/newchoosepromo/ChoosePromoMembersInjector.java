package com.welronor.cc.payment.pmp.newchoosepromo;

import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class ChoosePromoMembersInjector implements MembersInjector {
  /**
   * Injects the datastore into the given instance.
   *
   * @param instance The object with the member(s) to be injected.
   * @param datastore The value to inject.
   */
  public static void injectDatastore(PromoChoiceViewHolder instance, Datastore datastore) {
    // Plain assignment: a later call overwrites the earlier datastore, and null is stored as
    // given.
    instance.datastore = datastore;
  }
}
