/*
 * Shows a reminder notification once a TimeKeeper expires after start. On expiry it builds an
 * intent for TabBarActivity that carries campaign, message and deep-link extras, logs a push
 * impression, and shows the notification. The returned id is kept so that cancel can remove it
 * later. stop cancels the pending timer, and isActive reports whether that timer is still running.
 */
package app.notification;

import zalvolin.analytics.ScreenAnalytics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welronor.cc.R;
import com.welronor.cc.summary.TabBarActivity;
import com.welronor.cc.utils.NotificationHelper;
import com.welronor.cc.utils.TimeKeeper;

public class NotificationScheduler {

    private final TimeKeeper timer;
    private final NotificationHelper notifier;
    private final Context context;

    /**
     * This is null until a reminder has been shown, so cancel does nothing before then. It holds
     * only the most recent notification's id.
     */
    private Integer notificationId;

    public NotificationScheduler(NotificationHelper notificationHelper, Context context, ScreenAnalytics analytics) {
        this.context = context;
        this.notifier = notificationHelper;
        // The delay 5 * 60 * 1000 is 300000 ms, which is five minutes.
        this.timer = new TimeKeeper(5 * 60 * 1000, new TimeKeeper.TimeKeeperInterface() {
            @Override
            public void onExpired() {
                showReminder(context, notificationHelper, analytics);
            }
        });
    }

    private void showReminder(Context context, NotificationHelper notificationHelper, ScreenAnalytics analytics) {
        // With a null context the body stays empty; the notification itself is then skipped by the
        // later check.
        String body = "";
        if (context != null) {
            body = context.getString(R.string.zipcodenotification_label) + " " +
                    context.getString(R.string.body_paymyprovider_pushnotification);
        }

        Intent intent = new Intent(this.context, TabBarActivity.class);
        String analyticCampaign = "pmpabandonment";
        intent.putExtra("EXTRA_ANALYTIC_CAMPAIGN", analyticCampaign);
        intent.putExtra("EXTRA_PUSH_NOTIFICATION_MESSAGE", body);
        intent.putExtra("EXTRA_PUSH_NOTIFICATION_BUTTON_TYPE", "push");
        // The button title reuses the campaign string "pmpabandonment".
        intent.putExtra("EXTRA_PUSH_NOTIFICATION_BUTTON_TITLE", analyticCampaign);
        intent.putExtra("DEEP_LINK_SECTION", "zalvolin-pay-my-provider");
        intent.putExtra("DEEP_LINK_URL", (String) null);
        // From Android 12 (S) onward a PendingIntent must declare its mutability, so FLAG_MUTABLE
        // is added there. FLAG_UPDATE_CURRENT replaces the extras of an existing matching
        // PendingIntent.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with the same target activity means repeated reminders reuse one
        // PendingIntent, with its extras refreshed.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.context,
                0,
                intent,
                pendingFlags
        );

        // The impression is logged only when the notification is actually shown.
        if (context != null && notificationHelper != null) {
            analytics.logPushImpression(body, analyticCampaign);
            notificationId = notificationHelper.showNotification(
                    context.getString(R.string.zipcodenotification_label),
                    context.getString(R.string.body_paymyprovider_pushnotification),
                    pendingIntent,
                    "PAY_MY_PROVIDER"
            );
        }
    }

    /**
     * Removes only the last shown notification and leaves the timer untouched; use stop for that.
     */
    public void cancel() {
        if (notificationId != null) {
            notifier.cancelNotification(notificationId);
        }
    }

    public boolean isActive() {
        return timer.isRunning();
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.cancelTimer();
    }
}
