/*
 * Dagger members-injection helper that stores a Datastore in a ProviderViewHolder's dataStore
 * field; no other field is set.
 */
package com.welronor.cc.locator.search.providerlist;

import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class ProviderListDatastore_MembersInjector implements MembersInjector {

    public static void injectDatastore(ProviderViewHolder providerViewHolder, Datastore datastore) {
        providerViewHolder.dataStore = datastore;
    }
}
