package com.welronor.cc.payment;

import androidx.lifecycle.D_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the payment landing state. It starts at Initial and each method replaces the current
 * value.
 */
public final class PaymentViewModel extends ViewModel {

    private final I_2<PaymentLandingState> state;

    public PaymentViewModel() {
        this.state = new I_2<PaymentLandingState>(PaymentLandingState.Initial.INSTANCE);
    }

    public final void resetState() {
        this.state.o(PaymentLandingState.Initial.INSTANCE);
    }

    /**
     * Returned as the read-only type, so observers cannot set the state.
     */
    public final D_2<PaymentLandingState> getState() {
        return this.state;
    }

    public final void selectBank(int position) {
        // position is the index of the chosen bank account.
        this.state.o(new PaymentLandingState.BankSelected(position));
    }

    public final void showLoading() {
        this.state.o(PaymentLandingState.Loading.INSTANCE);
    }

    public final void showError() {
        this.state.o(PaymentLandingState.Error.INSTANCE);
    }
}
