/*
 * Builds the search form Store from its initial state, reducer and middleware array by delegating
 * to StoreModule2, with the returned Store checked for null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.search.form.SearchFormState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SearchFormStoreModule implements dagger.internal.Factory {
  public static Store provideSearchFormStore(StoreModule2 module, SearchFormState state,
      Function2 reducer, Function1[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchFormStore(state, reducer, middleware));
  }
}
