/*
 * Exercises Syf's bank, payment, cancellation and autopay calls, mostly while signed in as jsmith,
 * checking each callback and then the server's stored data for account A1001. Three helpers keep
 * the tests short: banks() lists the saved bank accounts, pending() reads the pending payments in
 * the history window, and balance() reads current_balance straight from the server. This lets a
 * test see the server's effect rather than only the response. The last test skips signIn to show
 * that autopay needs the session.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welronor.synchronysdk.addabank.AddBankCallback;
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentCallback;
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentCallback;
import com.welronor.synchronysdk.fetchbank.FetchBankCallback;
import com.welronor.synchronysdk.fetchbank.FetchBankResponse;
import com.welronor.synchronysdk.makeapayment.MakePaymentCallback;
import com.welronor.synchronysdk.makeapayment.MakePaymentErrorResponse;
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse;
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail;
import com.welronor.synchronysdk.transactionhistory.TransactionHistory;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryCallback;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse;

import java.util.List;

import org.junit.Test;

/** Through Syf: banks, payments and their history, cancelling, autopay. */
public class SyfPaymentTest extends SyfTestBase {

    /**
     * Returns the bank list from onFetchBankResponse in the server's order, which puts the bank
     * added in the test below last.
     */
    private List<FetchBankAccountDetail> banks() throws Exception {
        syf.fetchBankList(callback(FetchBankCallback.class));
        return expect("onFetchBankResponse").<FetchBankResponse>arg(0).getFetchBankAccountDetails();
    }

    /**
     * Only the pending list of the response is kept; a new payment appears there, and a cancelled
     * one is gone.
     */
    private List<TransactionHistory> pending() throws Exception {
        syf.getTransactionHistory(callback(TransactionHistoryCallback.class), "A1001", "2026-12-01", "2026-12-31");
        return expect("onTransactionHistorySuccess").<TransactionHistoryResponse>arg(0).getPendingList();
    }

    private String balance() {
        return server.data.find("accounts", "account_alias", "A1001").get("current_balance").getAsString();
    }

    @Test
    public void anAddedBankIsListed() throws Exception {
        signIn("jsmith", "Passw0rd!");
        // jsmith starts with one saved bank.
        assertEquals(1, banks().size());
        syf.addBank(callback(AddBankCallback.class), "Savings", "S", "998877665", "011000015");
        expect("onAddBankResponse");
        List<FetchBankAccountDetail> banks = banks();
        assertEquals(2, banks.size());
        // The second entry is the bank just added: its last four digits, 7665, come from account
        // number 998877665.
        assertEquals("7665", banks.get(1).getLast4BankAcctNumber());
        // The same account again is refused.
        syf.addBank(callback(AddBankCallback.class), "Savings", "S", "998877665", "011000015");
        expect("onAddBankFailure");
    }

    @Test
    public void aPaymentLowersTheBalanceAndCancellingRestoresIt() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.makePayment(callback(MakePaymentCallback.class), "A1001", "B501", "OTHER", "100.50", "2026-12-20");
        MakePaymentResponse payment = expect("onMakePaymentResponse").arg(0);
        // Paying 100.50 lowers 1250.40 to 1149.90.
        assertEquals("1149.90", balance());
        List<TransactionHistory> pending = pending();
        // The newest pending entry, last in the list, carries the payment's confirmation number.
        assertEquals(payment.getPaymentConfirmationNumber(), pending.get(pending.size() - 1).getPaymentConfirmationNumber());

        // Cancelling needs the account, the payment id and the confirmation number from the
        // payment response.
        syf.cancelPayment(callback(CancelPaymentCallback.class), "A1001", payment.getPaymentId(), payment.getPaymentConfirmationNumber());
        expect("onCancelPaymentResponse");
        // Cancelling adds the 100.50 back, so 1149.90 becomes 1250.40 again.
        assertEquals("1250.40", balance());
        assertTrue(pending().stream().noneMatch(t -> payment.getPaymentId().equals(t.getPaymentId())));
    }

    @Test
    public void aPaymentOverTheBalanceIsRefused() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.makePayment(callback(MakePaymentCallback.class), "A1001", "B501", "OTHER", "5000.00", "2026-12-20");
        // A 5000.00 payment exceeds the 1250.40 balance and fails with code 10044, leaving the
        // balance as it was.
        assertEquals("10044", expect("onMakePaymentFailure").<MakePaymentErrorResponse>arg(0).getStatus().getResponseCode());
        assertEquals("1250.40", balance());
    }

    @Test
    public void autopayEnrollmentTurnsAutopayOn() throws Exception {
        signIn("jsmith", "Passw0rd!");
        // Enrollment takes the first saved bank from the server's list, so it must run after
        // signIn.
        syf.updateAutoPayEnrollment(callback(AutoPayEnrollmentCallback.class), "A1001", "MINIMUM_DUE", "35.00", "28", banks().get(0));
        AutoPayEnrollmentResponse response = expect("onAutoPayEnrollmentSuccess").arg(0);
        assertTrue(response.getEnrollment());
        // Both the response flag and the server's stored autopay flag must be on.
        assertTrue(server.data.find("accounts", "account_alias", "A1001").get("autopay").getAsBoolean());
    }

    @Test
    public void autopayWithoutSigningInIsUnauthorized() throws Exception {
        // Without signIn no bank list can be fetched, so a bank detail is built by hand with only
        // its id.
        FetchBankAccountDetail bank = new FetchBankAccountDetail();
        bank.setBankAccountId("B501");
        syf.updateAutoPayEnrollment(callback(AutoPayEnrollmentCallback.class), "A1001", "MINIMUM_DUE", "35.00", "28", bank);
        expect("onAutoPayEnrollmentFailure");
        // The refused call leaves the stored autopay flag off.
        assertFalse(server.data.find("accounts", "account_alias", "A1001").get("autopay").getAsBoolean());
    }
}
