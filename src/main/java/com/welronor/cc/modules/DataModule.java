/*
 * Holds only a static provider, which passes the AppDataRepository to
 * StoreModule2.provideAccountInteractor and throws a NullPointerException instead of returning a
 * null interactor.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.AppDataRepository;

import app.component.AccountInteractor;

/**
 * Builds the AccountInteractor over the AppDataRepository through StoreModule2.
 */
public abstract class DataModule implements dagger.internal.Factory {
  public static AccountInteractor provideData(StoreModule2 component,
      AppDataRepository dataLayer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAccountInteractor(dataLayer));
  }
}
