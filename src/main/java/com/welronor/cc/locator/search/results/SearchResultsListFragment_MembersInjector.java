package com.welronor.cc.locator.search.results;

import app.tags.TagManager;

import dagger.MembersInjector;

public abstract class SearchResultsListFragment_MembersInjector implements MembersInjector<SearchResultsListFragment> {
    public static void injectAnalytics(SearchResultsListFragment searchResultsListFragment, TagManager tagManager) {
        // Sets the fragment's analytics field to the injected TagManager.
        searchResultsListFragment.analytics = tagManager;
    }
}
