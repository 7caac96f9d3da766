package notifications;

import com.welronor.cc.webservices.pushnotification.models.PushNotificationStatus;

/**
 * Answers of saving the push-notification preferences: the server's status, or the status code
 * and message of a failure.
 */
public interface MarketingNotificationVerifyApi {
    void onNotificationPreferencesUpdated(PushNotificationStatus status);

    void updatePushFailure(int errorCode, String responseDesc);
}
