package com.welronor.cc.modules;

import com.welronor.cc.core.data.AppDataRepository;

import app.component.AccountInteractor;

/**
 * Builds the AccountInteractor over the AppDataRepository through StoreModule2.
 */
public abstract class DataModule implements n4.f_2 {
  public static AccountInteractor provideData(StoreModule2 component,
      AppDataRepository dataLayer) {
    return n4.e_2.d(component.provideAccountInteractor(dataLayer));
  }
}
