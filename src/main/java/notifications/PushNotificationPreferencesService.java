/*
 * Adapts the SDK's push-notification callbacks to the app's listener interfaces.
 * loadNotificationPreferences turns the SDK's response into PushNotificationFlags.
 * updateNotificationPreferences builds an update request from the SDK's username, the account and
 * the four switches. Failures pass their code and message to the listener unchanged.
 */
package notifications;

import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;
import com.welronor.cc.webservices.pushnotification.models.PushNotificationStatus;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationCallBack;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationCallback;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest;

/**
 * Loads and saves the account's push-notification preferences through the SDK's
 * push-notification calls and hands the answers to the push-preference screen. The SDK sends its
 * own session header and the signed-in user, so the session id is not sent again.
 */
public class PushNotificationPreferencesService {
    /**
     * Supplies both SDK calls and the username for updates. It is handed in once at construction.
     */
    private final Syf syf;

    public PushNotificationPreferencesService(Syf syf) {
        this.syf = syf;
    }

    public void loadNotificationPreferences(final MarketingNotificationApi api, String sessionId, String accountId) {
        syf.getPushNotificationSettings(new GetNotificationCallBack() {
            @Override
            public void getNotificationSuccess(GetNotificationResponse body) {
                // The status passes through as the server sent it. The four booleans become
                // strings in the order payment due, promo expiration, account past due, payment
                // received; payment due set and the rest unset gives "1", "0", "0", "0".
                api.onNotificationPreferencesLoaded(new PushNotificationFlags(body.getStatus(),
                        flag(body.getPaymentDueFlag()), flag(body.getPromoExpirationFlag()),
                        flag(body.getAccountPastDueFlag()), flag(body.getPaymentReceivedFlag())));
            }

            @Override
            public void getNotificationFailure(int code, String message) {
                api.getNotificationFailure(code, message);
            }
        }, accountId);
    }

    public void updateNotificationPreferences(final MarketingNotificationVerifyApi api, String sessionId, String accountId,
                                              boolean paymentDue, boolean promoExpiring, boolean accountPastDue, boolean paymentReceived) {
        // The username is read from the SDK when the request is built, so it is whoever is signed
        // in to the SDK at that moment.
        UpdatePushNotificationRequest request = new UpdatePushNotificationRequest(syf.getUsername(), accountId,
                paymentDue, promoExpiring, accountPastDue, paymentReceived);
        syf.updatePushNotificationsSettings(new UpdateNotificationCallback() {
            @Override
            public void updatePushSuccess(UpdateNotificationResponse body) {
                // Only the status of the update response reaches the listener.
                api.onNotificationPreferencesUpdated(new PushNotificationStatus(body.getStatus()));
            }

            @Override
            public void updatePushFailure(int code, String message) {
                api.updatePushFailure(code, message);
            }
        }, request);
    }

    /**
     * Encodes a switch as "1" when set and "0" otherwise, the text form PushNotificationFlags
     * takes.
     */
    private static String flag(boolean set) {
        return set ? "1" : "0";
    }
}
