/*
 * A Dagger factory that builds a new PromoRepositoryImpl on each get. It pulls an
 * AccountPromoRepository from the stored provider and passes it to the constructor. The static
 * create and newInstance let callers make the factory or the object directly.
 */
package com.welronor.cc.promos;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<PromoRepositoryImpl> {
    private final Provider<AccountPromoRepository> provider;

    public PresenterFactory(Provider<AccountPromoRepository> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<AccountPromoRepository> provider) {
        return new PresenterFactory(provider);
    }

    public static PromoRepositoryImpl newInstance(AccountPromoRepository promoRepository) {
        return new PromoRepositoryImpl(promoRepository);
    }

    @Override
    public PromoRepositoryImpl get() {
        return newInstance(provider.get());
    }
}
