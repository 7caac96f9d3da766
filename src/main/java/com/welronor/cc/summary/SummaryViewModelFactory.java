/*
 * Supplies AccountSummaryViewModel instances to Dagger from seven providers. create and the
 * constructor only store the providers; get resolves each one and hands the results to
 * newInstance, which passes them to the AccountSummaryViewModel constructor in the same order.
 * That order is application, TransactionRepository, AccountRepositoryImpl, FlowRepository,
 * AccountRepository, PromoRepositoryImpl, then AccountHistoryState, and the field, parameter and
 * argument lists must all keep it.
 */
package com.welronor.cc.summary;

import android.app.Application;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.AccountRepository;
import com.welronor.cc.core.data.AccountRepositoryImpl;
import com.welronor.cc.core.data.FlowRepository;
import com.welronor.cc.core.data.TransactionRepository;
import com.welronor.cc.promos.PromoRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SummaryViewModelFactory implements Factory<AccountSummaryViewModel> {
  private final Provider<Application> application;
  /**
   * Fields match constructor arguments by position. accountRepository supplies the
   * TransactionRepository, sessionRepository the FlowRepository, profileRepository the
   * AccountRepository, and configRepository the AccountHistoryState.
   */
  private final Provider<TransactionRepository> accountRepository;
  private final Provider<AccountRepositoryImpl> cardRepository;
  private final Provider<FlowRepository> sessionRepository;
  private final Provider<AccountRepository> profileRepository;
  private final Provider<PromoRepositoryImpl> promoRepository;
  private final Provider<AccountHistoryState> configRepository;

  public SummaryViewModelFactory(
      Provider<Application> app,
      Provider<TransactionRepository> acctRepo,
      Provider<AccountRepositoryImpl> cardRepo,
      Provider<FlowRepository> session,
      Provider<AccountRepository> profile,
      Provider<PromoRepositoryImpl> promoRepo,
      Provider<AccountHistoryState> config) {
    this.application = app;
    this.accountRepository = acctRepo;
    this.cardRepository = cardRepo;
    this.sessionRepository = session;
    this.profileRepository = profile;
    this.promoRepository = promoRepo;
    this.configRepository = config;
  }

  public static SummaryViewModelFactory create(
      Provider<Application> application,
      Provider<TransactionRepository> accountRepository,
      Provider<AccountRepositoryImpl> cardRepository,
      Provider<FlowRepository> sessionRepository,
      Provider<AccountRepository> profileRepository,
      Provider<PromoRepositoryImpl> promoRepository,
      Provider<AccountHistoryState> config) {
    // A static alias of the constructor.
    return new SummaryViewModelFactory(application, accountRepository, cardRepository, sessionRepository, profileRepository, promoRepository, config);
  }

  /**
   * Usable without providers, to build the view model directly from ready instances.
   */
  public static AccountSummaryViewModel newInstance(
      Application application,
      TransactionRepository accountRepository,
      AccountRepositoryImpl cardRepository,
      FlowRepository sessionRepository,
      AccountRepository profileRepository,
      PromoRepositoryImpl promoRepository,
      AccountHistoryState config) {
    return new AccountSummaryViewModel(application, accountRepository, cardRepository, sessionRepository, profileRepository, promoRepository, config);
  }

  @Override
  public AccountSummaryViewModel get() {
    return newInstance(
        application.get(),
        accountRepository.get(),
        cardRepository.get(),
        sessionRepository.get(),
        profileRepository.get(),
        promoRepository.get(),
        configRepository.get());
  }
}
