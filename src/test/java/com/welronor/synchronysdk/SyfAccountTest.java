/*
 * Calls the Syf account operations after signIn and judges each result by which callback method is
 * reached, and for writes also by the stored record in the server's data. Each call receives a
 * callback of the given interface from callback, and the expect that follows names the method that
 * must be reached. Calls and expects therefore alternate in order, and arg(0) reads that method's
 * first argument. Several tests read, change and read again to show that a write took effect. The
 * unauthorized test shows that the same summary call fails without signIn.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welronor.synchronysdk.accountrefresh.AccountRefreshCallBack;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshResponse;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsResponse;
import com.welronor.synchronysdk.accountsummary.AccountSummaryCallback;
import com.welronor.synchronysdk.accountsummary.AccountSummaryResponse;
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityCallBack;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseResponse;
import com.welronor.synchronysdk.creditaccounts.CreditAccountsCallback;
import com.welronor.synchronysdk.creditaccounts.CreditAccountsResponse;
import com.welronor.synchronysdk.models.common.LineOfBusiness;
import com.welronor.synchronysdk.promopurchases.PromoPurchasesResponse;
import com.welronor.synchronysdk.promopurchases.PromoSummaryCallback;
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback;
import com.welronor.synchronysdk.rewards.responses.RewardsResponse;
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback;
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentCallback;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityCallback;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityResponse;
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletCallback;
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationCallBack;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationCallback;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The account calls through Syf after a password login. */
public class SyfAccountTest extends SyfTestBase {

    @Test
    public void summaryAndCreditAccountsComeFromTheAccount() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.getAccountSummary(callback(AccountSummaryCallback.class), "A1001", "cc");
        AccountSummaryResponse summary = expect("onAccountSummarySuccess").arg(0);
        assertEquals("3749.60", summary.getAccount().getAvailableCredit());
        assertEquals("John", summary.getAccount().getFirstName());
        // Refresh is asked for a second alias, A1002, and only the first entry of its details list
        // is compared.
        syf.accountRefresh(callback(AccountRefreshCallBack.class), "A1002");
        AccountRefreshResponse refreshed = expect("onAccountRefreshSuccess").arg(0);
        assertEquals("5678", refreshed.getAccountDetailsList().get(0).getLast4Account());

        // getCreditAccounts is the only call in this file preceded by setDeviceData, which is
        // given an Activity built by Robolectric.
        syf.setDeviceData(Robolectric.buildActivity(Activity.class).get());
        // One line of business is given and the other filters are null. Only the A1002 account
        // comes back, although A1001 answers the other calls for this user.
        syf.getCreditAccounts(callback(CreditAccountsCallback.class), null, null, List.of(LineOfBusiness.PAYMENT_SOLUTIONS_ZALVOLIN), null);
        CreditAccountsResponse accounts = expect("onCreditAccountsSuccess").arg(0);
        assertEquals(1, accounts.getAccounts().size());
        assertEquals("A1002", accounts.getAccounts().get(0).getAccountAlias());
    }

    @Test
    public void summaryWithoutSigningInIsUnauthorized() throws Exception {
        // There is no signIn in this test, so the call that succeeds in the first test reaches the
        // failure method here.
        syf.getAccountSummary(callback(AccountSummaryCallback.class), "A1001", "cc");
        expect("onAccountSummaryFailure");
    }

    @Test
    public void promotionsRewardsAndRewardsToken() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.getPromotionalPurchases(callback(PromoSummaryCallback.class), "A1001");
        PromoPurchasesResponse promos = expect("onPromoPurchaseSuccess").arg(0);
        // The response splits the promotions into two active and one inactive.
        assertEquals(2, promos.getActivePromoList().size());
        assertEquals(1, promos.getInactivePromoList().size());

        syf.getHomeRewards(callback(RewardsCallback.class), "A1001");
        // The balance is a string, so 2450 is compared as text, and only the first balance entry
        // is checked.
        assertEquals("2450", expect("onRewardsSuccess").<RewardsResponse>arg(0).getRewardsBalances().get(0).getValue());

        syf.getSamlToken(callback(SamlTokenCallback.class), "A1001");
        String token = expect("onSamlTokenSuccess").<SAMLTokenResponse>arg(0).getSamlToken();
        // The token is Base64 text. Decoding it as UTF-8 and finding the signed-in username inside
        // ties the token to the session's user.
        assertTrue(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).contains("jsmith"));
        // Another user's account: 403.
        syf.getSamlToken(callback(SamlTokenCallback.class), "A2001");
        expect("onSamlTokenFailure");
    }

    @Test
    public void paperlessEnrollmentChangesTheAccount() throws Exception {
        signIn("jsmith", "Passw0rd!");
        // One eligibility callback is reused for both checks, so the two expects read successive
        // calls on the same object.
        EbillEnrollmentEligibilityCallback eligibility = callback(EbillEnrollmentEligibilityCallback.class);
        syf.getEbillEnrollmentEligibility(eligibility, "A1001");
        assertTrue(expect("onEbillEnrollmentEligibilitySuccess").<EbillEnrollmentEligibilityResponse>arg(0).isEligible());
        syf.updateEbillEnrollment(callback(EbillEnrollmentCallback.class), "A1001", true);
        expect("onEbillEnrollmentSuccess");
        // The write is confirmed in the server's stored account, where ebill_flag becomes Y.
        assertEquals("Y", server.data.find("accounts", "account_alias", "A1001").get("ebill_flag").getAsString());
        syf.getEbillEnrollmentEligibility(eligibility, "A1001");
        // Once enrolled, the account is no longer eligible, so the same call now reports false.
        assertFalse(expect("onEbillEnrollmentEligibilitySuccess").<EbillEnrollmentEligibilityResponse>arg(0).isEligible());
    }

    @Test
    public void creditLineIncreaseFollowsEligibilityAndIncome() throws Exception {
        signIn("jsmith", "Passw0rd!");
        // A1002 fails the eligibility check while A1001 passes, and the increase is requested only
        // for the eligible account.
        syf.verifyCliEligibility(callback(CliEligibilityCallBack.class), "A1002");
        expect("onCliEligibilityFailure");
        syf.verifyCliEligibility(callback(CliEligibilityCallBack.class), "A1001");
        expect("onCliEligibilitySuccess");
        syf.creditLineIncreaseAnnual(callback(CreditLineIncreaseCallback.class), "A1001", "7000", "60000");
        expect("onCliResponse");
        // The first amount passed, 7000, reappears as the stored credit_limit in two-decimal form,
        // 7000.00.
        assertEquals("7000.00", server.data.find("accounts", "account_alias", "A1001").get("credit_limit").getAsString());
    }

    @Test
    public void pushSettingsAreReadAndChanged() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.getPushNotificationSettings(callback(GetNotificationCallBack.class), "A1001");
        // The payment-received flag starts false. The update sets all four booleans of the request
        // to true, and the second read shows the change.
        assertFalse(expect("getNotificationSuccess").<GetNotificationResponse>arg(0).getPaymentReceivedFlag());
        syf.updatePushNotificationsSettings(callback(UpdateNotificationCallback.class),
                new UpdatePushNotificationRequest("jsmith", "A1001", true, true, true, true));
        expect("updatePushSuccess");
        syf.getPushNotificationSettings(callback(GetNotificationCallBack.class), "A1001");
        assertTrue(expect("getNotificationSuccess").<GetNotificationResponse>arg(0).getPaymentReceivedFlag());
    }

    @Test
    public void contactNumbersAndWallet() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.contactUs(callback(ContactUsCallback.class), "CONTACT_US_POST_LOGIN");
        // The post-login contact set holds two support numbers.
        assertEquals(2, expect("onContactUsSuccess").<ContactUsResponse>arg(0).getCustomerSupportNumbers().size());

        syf.getCardHolderDetails(callback(WalletCallback.class), "A1002");
        assertEquals("5678", expect("onWalletSuccess").<WalletResponse>arg(0).getAccountLastFour());
        // provisionWallet returns the string the app passed, in passthruFromApp, along with the
        // card network.
        syf.provisionWallet(callback(WalletCallback.class), "A1002", "app-data");
        WalletResponse provisioned = expect("onWalletSuccess").arg(0);
        assertEquals("MASTERCARD", provisioned.getNetworkType());
        assertEquals("app-data", provisioned.getPassthruFromApp());
    }
}
