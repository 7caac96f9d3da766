/*
 * Builds the app-wide Store by passing a State and a two-argument reducer to StoreModule2's
 * provideAppStore; no dispatcher array is taken, and a null store throws NullPointerException.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function2;
import com.welronor.synchronysdk.architecture.State;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Store}, injectable with Dagger.
 */
public abstract class StoreModule implements Factory<Store> {

    public static Store provideStore(StoreModule2 storeModule2, State state, Function2 reducer) {
        return Preconditions.checkNotNullFromProvides(storeModule2.provideAppStore(state, reducer));
    }

}
