package paymentamount;

import com.welronor.cc.R;
import com.welronor.cc.utils.AppUtils;

/**
 * Checks the amount typed in the payment amount dialog's "other amount" field against the balance.
 */
public class PaymentAmountPresenter {

    /**
     * Returns the message for an amount that cannot be paid (blank, not a number, zero or below, or
     * above the balance), or null when it can. "$50.00" with balance "40.00" gives payment_too_high.
     */
    public Integer validateOtherAmount(String amountText, String balanceText) {
        double amount;
        try {
            amount = Double.parseDouble(AppUtils.removeCurrencySymbols(amountText));
        } catch (NumberFormatException e) {
            return R.string.payment_need_amount;
        }
        if (amount <= 0.0) {
            return R.string.payment_need_amount;
        }
        try {
            if (amount > Double.parseDouble(AppUtils.removeCurrencySymbols(balanceText))) {
                return R.string.payment_too_high;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }
}
