package com.welronor.cc.modules;

import com.welronor.cc.locator.search.form.SearchFormState;

/**
 * Builds the SearchFormState through ApplicationComponent. It takes no dependencies.
 */
public abstract class SearchFormModule implements n4.f_2 {
  public static SearchFormState provideSearchForm(ApplicationComponent component) {
    return n4.e_2.d(component.provideSearchFormState());
  }
}
