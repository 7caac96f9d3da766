/*
 * Holds a pagination state in LiveData that starts as Loading; setIdle posts Loading and setRetry
 * posts Error. Both use setValue, so they must run on the main thread.
 */
package com.welronor.cc.locator.search.results;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ProviderListViewModel extends ViewModel {

    private final MutableLiveData<PaginationState> state = new MutableLiveData<>(PaginationState.Loading.INSTANCE);

    public final LiveData<PaginationState> getState() {
        return state;
    }

    public final void setIdle() {
        state.setValue(PaginationState.Loading.INSTANCE);
    }

    public final void setRetry() {
        state.setValue(PaginationState.Error.INSTANCE);
    }
}
