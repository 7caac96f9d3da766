/*
 * Dagger members-injection helpers for SearchResultsMapFragment that set its Datastore and
 * ProviderSearchController fields directly.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.locator.search.form.ProviderSearchController;
import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class SearchResultsMapFragment_MembersInjector implements MembersInjector {

    public static void injectDatastore(SearchResultsMapFragment searchResultsMapFragment, Datastore datastore) {
        searchResultsMapFragment.datastore = datastore;
    }

    /**
     * Stores the controller in the fragment's presenter field.
     */
    public static void injectPresenter(SearchResultsMapFragment searchResultsMapFragment, ProviderSearchController providerSearchController) {
        searchResultsMapFragment.presenter = providerSearchController;
    }
}
