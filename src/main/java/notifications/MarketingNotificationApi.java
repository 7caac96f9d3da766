package notifications;

import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;

/**
 * Answers of loading the push-notification preferences: the flags the server holds, or the
 * status code and message of a failure.
 */
public interface MarketingNotificationApi {
    void onNotificationPreferencesLoaded(PushNotificationFlags response);

    void getNotificationFailure(int errorCode, String responseDesc);
}
