/*
 * Static setters through which Dagger fills two repository fields on a ManageAccountFragment.
 * injectCoreData stores the concrete AccountRepositoryImpl as accountRepository, and
 * injectCoreSettings stores an AccountRepository value as statementsRepository.
 */
package com.welronor.cc.more;

import com.welronor.cc.core.data.AccountRepository;
import com.welronor.cc.core.data.AccountRepositoryImpl;

import dagger.MembersInjector;

public abstract class CoreDataMembersInjector implements MembersInjector<ManageAccountFragment> {
  public static void injectCoreData(ManageAccountFragment instance,
      AccountRepositoryImpl accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCoreSettings(ManageAccountFragment instance,
      AccountRepository statementsRepository) {
    instance.statementsRepository = statementsRepository;
  }
}
