package com.welronor.cc.locator.search.results;

import com.welronor.cc.utils.DynamicUrlManager;

import dagger.MembersInjector;

public abstract class ReferProviderViewHolder_MembersInjector implements MembersInjector<ReferProviderViewHolder> {
    /**
     * Assigns the injected DynamicUrlManager to the holder's session field.
     */
    public static void injectSession(ReferProviderViewHolder referProviderViewHolder, DynamicUrlManager session) {
        referProviderViewHolder.session = session;
    }
}
