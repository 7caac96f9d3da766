/*
 * Assigns the given Datastore straight to the view holder's datastore field. The holder has it
 * only once this static method has been called.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class FavoriteUnavailableViewHolder_MembersInjector implements MembersInjector<FavoriteUnavailableViewHolder> {
    public static void injectDatastore(FavoriteUnavailableViewHolder favoriteUnavailableViewHolder, Datastore datastore) {
        favoriteUnavailableViewHolder.datastore = datastore;
    }
}
