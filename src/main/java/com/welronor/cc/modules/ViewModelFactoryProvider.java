/*
 * Dagger factory that builds a ViewModelFactory from a map of view model creators. It calls the
 * ViewModelFactory constructor directly with no null check, and get() fetches the map on each
 * call, so every get() yields a new ViewModelFactory.
 */
package com.welronor.cc.modules;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements dagger.internal.Factory {
  private final Provider<Map> mapProvider;

  public ViewModelFactoryProvider(Provider<Map> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provideViewModelFactory(mapProvider.get());
  }

  public static ViewModelFactoryProvider create(Provider<Map> mapProvider) {
    return new ViewModelFactoryProvider(mapProvider);
  }

  public static ViewModelFactory provideViewModelFactory(Map viewModelCreators) {
    return new ViewModelFactory(viewModelCreators);
  }
}
