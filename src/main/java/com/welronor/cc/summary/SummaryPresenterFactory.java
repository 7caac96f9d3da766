package com.welronor.cc.summary;

import com.welronor.cc.core.data.TransactionRepository;
import com.welronor.newlogin.LoginService;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Injection factory for SummaryPresenter from a repository provider and a login provider.
 */
public final class SummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final Provider<TransactionRepository> repository;
  private final Provider<LoginService> loginManager;

  public SummaryPresenterFactory(Provider<TransactionRepository> repo, Provider<LoginService> login) {
    this.repository = repo;
    this.loginManager = login;
  }

  public static SummaryPresenterFactory create(Provider<TransactionRepository> repository, Provider<LoginService> login) {
    return new SummaryPresenterFactory(repository, login);
  }

  /**
   * Builds a presenter from given instances without going through the providers.
   */
  public static SummaryPresenter newInstance(TransactionRepository repository, LoginService login) {
    return new SummaryPresenter(repository, login);
  }

  /**
   * Each call reads both providers and returns a new presenter.
   */
  @Override
  public SummaryPresenter get() {
    return newInstance(repository.get(), loginManager.get());
  }
}
