package com.welronor.cc.modules;

import com.welronor.cc.locator.search.form.SearchFormState;

/**
 * Builds the SearchFormState through StoreModule2. It takes no dependencies.
 */
public abstract class SearchFormModule implements dagger.internal.Factory {
  public static SearchFormState provideSearchForm(StoreModule2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSearchFormState());
  }
}
