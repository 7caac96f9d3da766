package com.welronor.cc.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the payment landing state. It starts at Idle and each method replaces the current
 * value.
 */
public final class PaymentViewModel extends ViewModel {

    private final MutableLiveData<PaymentLandingState> state;

    public PaymentViewModel() {
        this.state = new MutableLiveData<PaymentLandingState>(PaymentLandingState.Idle.INSTANCE);
    }

    public final void resetState() {
        this.state.setValue(PaymentLandingState.Idle.INSTANCE);
    }

    /**
     * Returned as the read-only type, so observers cannot set the state.
     */
    public final LiveData<PaymentLandingState> getState() {
        return this.state;
    }

    public final void selectBank(int flowTo) {
        // flowTo is the PMP flow the phone dialog continues with.
        this.state.setValue(new PaymentLandingState.PhoneDialog(flowTo));
    }

    public final void showLoading() {
        this.state.setValue(PaymentLandingState.Loading.INSTANCE);
    }

    public final void showError() {
        this.state.setValue(PaymentLandingState.NoAccess.INSTANCE);
    }
}
