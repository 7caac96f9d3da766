/*
 * Drives Syf's provider search, store locator, Pay My Provider and feedback calls against the
 * local test server. Each test checks the callback that each call ends in and, where the server
 * keeps state, the server's data afterwards. Each call is given a recording proxy from callback(),
 * and expect() runs the main looper until the next recorded call arrives, so every request here is
 * followed by its expect before the next one is made. Pay My Provider is checked as a chain:
 * patient lookup, promotions, then a charge whose effect is read back from the server's accounts.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welronor.synchronysdk.appbot.AppBotCallback;
import com.welronor.synchronysdk.gpslocator.services.GPSLocationResponse;
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback;
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse;
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchCallbacks;
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;
import com.welronor.synchronysdk.zalvolin.locator.ZalvoLinLocatorService;
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpCardHolderInfo;
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPatientInfo;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionCallback;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionCallback;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Through Syf: provider search, store locators, Pay My Provider, and AppBot feedback. */
public class SyfLocatorTest extends SyfTestBase {

    /**
     * Builds a request in which only the zip code (fourth argument), the name text (fifth) and the
     * online flag (last) vary; the other arguments stay fixed for every search here, and the
     * result is the first argument of onProviderSearchSuccess.
     */
    private ProviderSearchResponse search(String zip, String name, Boolean online) throws Exception {
        syf.findProvider(callback(ProviderSearchCallbacks.class),
                new ZalvoLinLocatorService.Request("FIND_PROVIDER", null, null, zip, name, 25, null, null, null, 1, online));
        return expect("onProviderSearchSuccess").arg(0);
    }

    @Test
    public void providersAreFilteredAndSortedByDistance() throws Exception {
        // With only the zip code, the test expects three providers, with Smile Dental Group first.
        ProviderSearchResponse near = search("30301", null, null);
        assertEquals(3, near.getTotalResults());
        assertEquals("Smile Dental Group", near.getResults().get(0).getName());
        // Adding the name text "ortho" to the same zip search puts Bright Orthodontics first; the
        // online flag alone, with no zip, puts Tele Vet Online first.
        assertEquals("Bright Orthodontics", search("30301", "ortho", null).getResults().get(0).getName());
        assertEquals("Tele Vet Online", search(null, null, true).getResults().get(0).getName());
    }

    @Test
    public void storeLocatorsMatchTheSearchText() throws Exception {
        // The car locator takes longitude before latitude, while the home locator below takes
        // latitude first; swapping them would search a different point.
        syf.getFilteredCarLocations(callback(GPSLocatorCallback.class), "brakes", "-84.39", "33.76");
        GPSLocationResponse car = expect("onLocatorSuccess").arg(0);
        // Only two stores match "brakes" near that point.
        assertEquals(2, car.getLength());
        syf.getUserQueryHomeLocations(callback(GPSLocatorCallback.class), "33.76", "-84.39", "carpet");
        assertEquals("Floor Outlet", expect("onLocatorSuccess").<GPSLocationResponse>arg(0).getStore().get(0).getName());
    }

    @Test
    public void payMyProviderFindsTheInvoiceOffersPromotionsAndCharges() throws Exception {
        // The patient lookup by name, zip and card number must return invoice INV-7781 as its
        // first record.
        syf.getPatientDetails(callback(PatientDetailsCallback.class), "John", "Smith", "30301", "5348120000000002");
        PatientDetailsResponse patient = expect("onPatientDetailsSuccess").arg(0);
        assertEquals("INV-7781", patient.getPatientRecords().get(0).getInvoiceNumber());

        // Promotions are reported through onPromotionSuccess, and the second no-interest offer of
        // the first collection must show a monthly payment of 37.50; the second card number, with
        // the same amount, store and account, ends in onNoPromotionsAvailable rather than
        // onPromotionSuccess.
        syf.fetchPmpPromotions("5348120000000002", "450.00", "10000", "A1002", callback(PmpPromotionCallback.class));
        PmpPromotionResponse promotions = expect("onPromotionSuccess").arg(0);
        assertEquals("37.50", promotions.getPromotionCollection().get(0).getNoInterestPromotions().get(1).getPromoCalculation().getMonthlyPayment());
        syf.fetchPmpPromotions("5348120000000011", "450.00", "10000", "A1002", callback(PmpPromotionCallback.class));
        expect("onNoPromotionsAvailable");

        // The charge needs only the account alias and the amount here; the same request object is
        // sent again below with a larger amount.
        PmpTransactionRequest charge = new PmpTransactionRequest();
        PmpCardHolderInfo holder = new PmpCardHolderInfo();
        holder.setAccountAlias("A1002");
        charge.setCardHolderInfo(holder);
        PmpPatientInfo invoice = new PmpPatientInfo();
        invoice.setAmount("450.00");
        charge.setPatientInfo(invoice);
        syf.postPmpTransaction(callback(PmpTransactionCallback.class), charge);
        expect("onTransactionSuccess");
        // The charge is checked through the server's stored account A1002, which must then hold
        // 760.00, rather than through the callback.
        assertEquals("760.00", server.data.find("accounts", "account_alias", "A1002").get("current_balance").getAsString());
        // Raising the amount to 9000.00 on the same request makes the server refuse it for lack of
        // credit.
        invoice.setAmount("9000.00");
        syf.postPmpTransaction(callback(PmpTransactionCallback.class), charge);
        expect("notEnoughCreditFailure");
    }

    @Test
    public void feedbackIsPosted() throws Exception {
        syf.setDeviceData(Robolectric.buildActivity(Activity.class).get());
        syf.sendPreLoginInAppFeedback("Great app", "Paying is easy", callback(AppBotCallback.class));
        expect("onReviewPostedSuccess");
        // The second argument of sendPreLoginInAppFeedback is what the server stores as the
        // entry's body.
        assertEquals("Paying is easy", server.data.list("feedback").get(0).getAsJsonObject().get("body").getAsString());
        // A blank body ends in onReviewPostedFailed.
        syf.sendPreLoginInAppFeedback("Empty", "", callback(AppBotCallback.class));
        expect("onReviewPostedFailed");
    }
}
