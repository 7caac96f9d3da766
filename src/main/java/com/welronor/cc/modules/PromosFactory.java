/*
 * Dagger factory that creates the AccountPromoRepository by handing a TokenCreditClient to
 * DataSourceModule's providePromosRemoteDataSource. get() takes a client from creditProvider on
 * each call and routes it through the static providePromos, so both entry points return only
 * non-null repositories and throw a NullPointerException otherwise.
 */
package com.welronor.cc.modules;

import com.welronor.cc.promos.AccountPromoRepository;
import com.welronor.onering.core.networking.credit.TokenCreditClient;

import javax.inject.Provider;

public final class PromosFactory implements dagger.internal.Factory {
  private final DataSourceModule module;

  private final Provider<TokenCreditClient> creditProvider;

  public PromosFactory(DataSourceModule module, Provider<TokenCreditClient> creditProvider) {
    this.module = module;
    this.creditProvider = creditProvider;
  }

  @Override
  public AccountPromoRepository get() {
    return providePromos(module, creditProvider.get());
  }

  public static PromosFactory create(DataSourceModule module,
      Provider<TokenCreditClient> creditProvider) {
    return new PromosFactory(module, creditProvider);
  }

  public static AccountPromoRepository providePromos(DataSourceModule instance,
      TokenCreditClient credit) {
    return (AccountPromoRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePromosRemoteDataSource(credit));
  }
}
