package notifications;

import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;

/**
 * Answers of the push-notification preferences call: the flags the server holds, or the status
 * code and message of a failure.
 */
public interface PushNotificationCallback {
    void getNotificationSuccess(PushNotificationFlags pushNotificationFlags);

    void getNotificationFailure(int statusCode, String responseMessage);
}
