/*
 * Covers the Syf calls these tests make without signIn: the kill switch and downtime checks, page
 * and key-value content lookups, and offers. Tests edit the server's data in place between calls,
 * such as a minimum version or an event's dates, so the same call is seen taking each branch. One
 * test builds its own Syf whose kill-switch URL serves no app entry.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback;
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse;
import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback;
import com.welronor.synchronysdk.offers.models.common.Offer;
import com.welronor.synchronysdk.owcs.DigitalCardHelpTextResponse;
import com.welronor.synchronysdk.owcs.OWCSCallback;
import com.welronor.synchronysdk.owcs.OWCSContentOrigins;
import com.welronor.synchronysdk.owcs.OWCSDynamicUrlCallback;
import com.welronor.synchronysdk.owcs.OWCSDigitalCardHelpTextCallback;
import com.welronor.synchronysdk.owcs.OWCSDynamicUrlResponse;
import com.welronor.synchronysdk.owcs.OWCSMarketplaceCallback;
import com.welronor.synchronysdk.owcs.OWCSMarketplaceResponse;
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse;
import com.welronor.synchronysdk.owcs.OWCSStatementDisclosureCallback;
import com.welronor.synchronysdk.owcs.OWCSStatementDisclosureResponse;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterCallback;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start checks (kill switch, downtime), the content pages and the other content calls through Syf. */
public class SyfContentTest extends SyfTestBase {

    @Test
    public void killSwitchAsksForAnUpdateOnlyBelowTheMinimumVersion() throws Exception {
        // The first version entry of the android kill-switch data is edited in place, so each
        // later check sees the newly written minimum.
        JsonObject version = server.data.object("killswitch").getAsJsonObject("android").getAsJsonArray("versions").get(0).getAsJsonObject();
        // With a minimum of 0, the app's version code is not below it, so the app is reported as
        // fine.
        version.addProperty("minimum_version_code", 0);
        syf.checkKillSwitch(callback(KillSwitchCallback.class));
        expect("onKillSwitchAppVersionOKResponse");

        // With 999999 the app is below the minimum, so an update is reported, and the response
        // carries that minimum back.
        version.addProperty("minimum_version_code", 999999);
        syf.checkKillSwitch(callback(KillSwitchCallback.class));
        KillSwitchUpdateAvailableResponse update = expect("onKillSwitchAppUpdateAvailableResponse").arg(0);
        assertEquals(999999, update.getMinimumVersionCode());

        // Where no app entry is served, the SDK's own entry decides and names the SDK.
        syf = new Syf.Builder(RuntimeEnvironment.getApplication(), "forum-client", "client-secret")
                .channel("AM").apigeeClientId("apigee-client").appKillSwitchUrl("https://images.example/none/app.json").ntpEnabled(false).build();
        // syf now refers to the new instance, built with NTP disabled and the app kill-switch URL
        // set to an address with no app entry.
        syf.checkKillSwitch(callback(KillSwitchCallback.class));
        assertEquals("sdkComponent", expect("onKillSwitchAppUpdateAvailableResponse").<KillSwitchUpdateAvailableResponse>arg(0).getComponent());
    }

    @Test
    public void downtimeIsReportedWhileAnEventIsOn() throws Exception {
        syf.checkServiceDowntime(callback(DowntimeEventsCallback.class));
        // Before the event is edited, the check reports no downtime.
        expect("onNoDowntimeEvent");

        JsonObject event = server.data.list("downtime_events").get(0).getAsJsonObject();
        // Both dates use the Z pattern, a numeric zone offset such as +0000, with US locale. The
        // window runs from 3,600,000 ms (one hour) before now to one hour after.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        event.addProperty("start_date", format.format(new Date(System.currentTimeMillis() - 3_600_000)));
        event.addProperty("end_date", format.format(new Date(System.currentTimeMillis() + 3_600_000)));
        // The event is made both current and addressed to this instance's client id before the
        // second check.
        event.getAsJsonArray("apps").add(syf.getSdkSettings().getClientId());
        syf.checkServiceDowntime(callback(DowntimeEventsCallback.class));
        assertEquals("Scheduled maintenance", expect("onCurrentDowntimeEvent").<DowntimeEvent>arg(0).getMessageTitle());
    }

    @Test
    public void pagesAreFoundByName() throws Exception {
        syf.owcsGetPages(callback(OWCSCallback.class), OWCSContentOrigins.ZALVOLIN, "PMHB FAQs");
        // The page is requested by one name and the returned page's own name differs, so only the
        // returned name is compared.
        assertEquals("Pay My Provider", expect("onOWCSPageContentSuccess").<OWCSPageContentResponse>arg(0).getPage().getName());

        syf.getKnowledgeCenter(callback(ZalvoLinKnowledgeCenterCallback.class));
        ZalvoLinKnowledgeCenterResponse center = expect("onKnowledgeCenterSuccess").arg(0);
        assertEquals(2, center.getEntireKnowledgeCenterMetadata().getChildren().size());
    }

    @Test
    public void keyValuesAndOffers() throws Exception {
        syf.getDynamicUrls(callback(OWCSDynamicUrlCallback.class), "cc_dynamic_urls", OWCSContentOrigins.ZALVOLIN);
        // The expected URL depends on server.url(), so it is built from the running server rather
        // than written as a constant.
        assertEquals(server.url() + "/privacy", expect("onOWCSDynamicUrlSuccess").<OWCSDynamicUrlResponse>arg(0).getCcUrls().getPrivacyPolicyUrl());
        syf.getOWCSStatementDisclosure(callback(OWCSStatementDisclosureCallback.class), "cc_statement_disclosure", OWCSContentOrigins.ZALVOLIN);
        expect("onOWCSStatementDisclosureSuccess");
        // An id with no content reaches the failure method, which ties the success above to the
        // cc_statement_disclosure id.
        syf.getOWCSStatementDisclosure(callback(OWCSStatementDisclosureCallback.class), "no_such_id", OWCSContentOrigins.ZALVOLIN);
        expect("onOWCSStatementDisclosureFailure");
        syf.getMarketplaceData(callback(OWCSMarketplaceCallback.class), "cc_marketplace", OWCSContentOrigins.ZALVOLIN);
        // Only the first product tile's id is checked.
        assertEquals("T1", expect("onOWCSMarketplaceSuccess").<OWCSMarketplaceResponse>arg(0).getProductTiles().get(0).getId());
        syf.getOWCSDigitalCardHelpText(callback(OWCSDigitalCardHelpTextCallback.class), "cms_digital_card_help", OWCSContentOrigins.ZALVOLIN);
        assertEquals("Your digital card", expect("onOWCSDigitalCardHelpTextSuccess").<DigitalCardHelpTextResponse>arg(0).getDigitalCardHelpText().getPopupTitle());

        syf.getOffers(callback(OffersCallback.class));
        // getOffers takes no id, and only the first offer in the returned list is compared.
        List<Offer> offers = expect("onOffersResponse").arg(0);
        assertEquals("OF1", offers.get(0).getOfferId());
    }
}
