/*
 * Builds SummaryViewModel instances for Dagger. create wraps two providers, and get pulls one
 * value from each and passes them to newInstance, which calls the constructor directly.
 */
package com.welronor.cc.summary;

import com.welronor.cc.core.data.TransactionRepository;
import com.welronor.newlogin.LoginService2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Injection factory for SummaryViewModel from a repository provider and a login provider.
 */
public final class SummaryPresenterFactory implements Factory<SummaryViewModel> {
  private final Provider<TransactionRepository> repository;
  private final Provider<LoginService2> loginManager;

  public SummaryPresenterFactory(Provider<TransactionRepository> repo, Provider<LoginService2> login) {
    this.repository = repo;
    this.loginManager = login;
  }

  public static SummaryPresenterFactory create(Provider<TransactionRepository> repository, Provider<LoginService2> login) {
    return new SummaryPresenterFactory(repository, login);
  }

  public static SummaryViewModel newInstance(TransactionRepository repository, LoginService2 login) {
    return new SummaryViewModel(repository, login);
  }

  @Override
  public SummaryViewModel get() {
    // Each get call asks both providers anew, so whether instances are shared depends on the
    // providers, not on this class.
    return newInstance(repository.get(), loginManager.get());
  }
}
