/*
 * Checks validateOtherAmount, which takes the typed amount as shown, with dollar sign and
 * thousands commas, and the balance as a plain decimal string. It returns null when the amount may
 * be paid, or else a string resource id: payment_need_amount for a blank or zero amount,
 * payment_too_high above the balance. An amount equal to the balance is allowed.
 */
package paymentamount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welronor.cc.R;

import org.junit.Test;

public class PaymentAmountPresenterTest {
    private final PaymentAmountPresenter presenter = new PaymentAmountPresenter();

    @Test
    public void anAmountWithinTheBalanceCanBePaid() {
        assertNull(presenter.validateOtherAmount("$40.00", "40.00"));
    }

    @Test
    public void aBlankOrZeroAmountAsksForAnAmount() {
        assertEquals(Integer.valueOf(R.string.payment_need_amount), presenter.validateOtherAmount("", "40.00"));
        assertEquals(Integer.valueOf(R.string.payment_need_amount), presenter.validateOtherAmount("$0.00", "40.00"));
    }

    @Test
    public void anAmountAboveTheBalanceIsTooHigh() {
        assertEquals(Integer.valueOf(R.string.payment_too_high), presenter.validateOtherAmount("$1,050.00", "1000.00"));
    }
}
