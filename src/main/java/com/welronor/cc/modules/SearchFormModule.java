package com.welronor.cc.modules;

import com.welronor.cc.locator.search.form.SearchFormState;

/**
 * Builds the SearchFormState through StoreModule2. It takes no dependencies.
 */
public abstract class SearchFormModule implements n4.f_2 {
  public static SearchFormState provideSearchForm(StoreModule2 component) {
    return n4.e_2.d(component.provideSearchFormState());
  }
}
