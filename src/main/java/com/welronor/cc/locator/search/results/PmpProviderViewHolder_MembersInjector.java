/*
 * Sets the datastore field of a PmpProviderViewHolder by direct assignment, so that field must be
 * reachable from this package.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class PmpProviderViewHolder_MembersInjector implements MembersInjector<PmpProviderViewHolder> {
    public static void injectDatastore(PmpProviderViewHolder pmpProviderViewHolder, Datastore datastore) {
        pmpProviderViewHolder.datastore = datastore;
    }
}
