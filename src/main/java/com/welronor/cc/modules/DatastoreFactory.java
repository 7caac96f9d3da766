/*
 * Dagger factory that builds the Datastore from two SharedPreferences instances via StorageModule.
 * get() resolves both providers on each call, first preferencesProvider then preferencesProvider1,
 * and passes them in that order to provideDatastore, which forwards them positionally to the
 * module and null-checks the result.
 */
package com.welronor.cc.modules;

import android.content.SharedPreferences;

import com.welronor.cc.persistence.Datastore;

import javax.inject.Provider;

public final class DatastoreFactory implements dagger.internal.Factory {
  private final StorageModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Second preferences source; both fields share one type, so swapping them at construction
   * compiles but changes which instance lands in which module parameter.
   */
  private final Provider<SharedPreferences> preferencesProvider1;

  public DatastoreFactory(StorageModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> preferencesProvider1) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.preferencesProvider1 = preferencesProvider1;
  }

  @Override
  public Datastore get() {
    return provideDatastore(module, preferencesProvider.get(), preferencesProvider1.get());
  }

  public static DatastoreFactory create(StorageModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> preferencesProvider1) {
    return new DatastoreFactory(module, preferencesProvider, preferencesProvider1);
  }

  public static Datastore provideDatastore(StorageModule instance,
      SharedPreferences preferences, SharedPreferences preferences1) {
    return (Datastore) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatastore(preferences, preferences1));
  }
}
