package com.welronor.cc.locator.search.results;

import androidx.lifecycle.D_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the pagination state, which starts as Loading; setIdle stores Loading and setRetry stores
 * Error.
 */
public final class ProviderListViewModel extends ViewModel {

    private final I_2 state = new I_2(PaginationState.Loading.INSTANCE);

    public final D_2 getState() {
        return state;
    }

    public final void setIdle() {
        state.o(PaginationState.Loading.INSTANCE);
    }

    public final void setRetry() {
        state.o(PaginationState.Error.INSTANCE);
    }
}
