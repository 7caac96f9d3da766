/*
 * Dagger members-injection helper that gives a ProviderListFragment its ProviderSearchController.
 * The controller is stored in the fragment's providerDataRepository field.
 */
package com.welronor.cc.locator.search.providerlist;

import com.welronor.cc.locator.search.form.ProviderSearchController;

import dagger.MembersInjector;

public abstract class ProviderListPresenter_MembersInjector implements MembersInjector {

    public static void injectPresenter(ProviderListFragment providerListFragment, ProviderSearchController providerSearchController) {
        providerListFragment.providerDataRepository = providerSearchController;
    }
}
