package com.welronor.cc.locator.search.results;

import com.welronor.cc.locator.search.form.ProviderSearchController;

import dagger.MembersInjector;

public abstract class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
    /**
     * Sets the fragment's presenter field to the injected ProviderSearchController.
     */
    public static void injectPresenter(SearchResultsFragment searchResultsFragment, ProviderSearchController providerSearchController) {
        searchResultsFragment.presenter = providerSearchController;
    }
}
