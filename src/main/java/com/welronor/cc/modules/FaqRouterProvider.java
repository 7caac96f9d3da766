/*
 * Exposes StoreModule2's MobileAppFAQState through a static method; the class is abstract, so
 * callers invoke provideFaqRouter directly, and a null state throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.mobileappfaq.arch.MobileAppFAQState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FaqRouterProvider implements Factory<MobileAppFAQState> {
  public static MobileAppFAQState provideFaqRouter(StoreModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFaqState());
  }
}
