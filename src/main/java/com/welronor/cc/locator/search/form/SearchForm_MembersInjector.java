/*
 * Dagger members-injection helper that stores a ProviderSearchController in a SearchFormFragment's
 * providerDataRepository field.
 */
package com.welronor.cc.locator.search.form;

import dagger.MembersInjector;

public abstract class SearchForm_MembersInjector implements MembersInjector {

    public static void injectPresenter(SearchFormFragment searchFormFragment, ProviderSearchController providerSearchController) {
        searchFormFragment.providerDataRepository = providerSearchController;
    }
}
