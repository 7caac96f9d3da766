/*
 * Tests the app's FCM service the way Android reaches it: deliver resolves the service that the
 * manifest registers for the messaging-event action and starts it with the event intent. The first
 * test sends two Airship-style pushes and one push with message and extras. It checks that the
 * Airship pushes post a notification directly while the other push only queues the SDK's display
 * job. The second test sends a new token and waits through the launcher until the server's device
 * profiles hold it. Both tests share the application and its system services across deliveries.
 */
package com.welronor.cc.welsavel

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobScheduler
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.newstartup.Launcher
import com.welsavel.sdk.WelsavelSdk
import com.welsavel.sdk.pushnotification.GpNotificationJobService
import com.welsavel.sdk.pushnotification.PushNotificationTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** What FCM hands the service the manifest registers for its messaging events. */
@RunWith(RobolectricTestRunner::class)
class ZalvoLinFirebaseMessagingServiceTest {
    /**
     * Cast to BaseApplication so the test can read the token kept in its datastore.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    /** Hands [event] to the manifest's FCM service as FCM does. */
    private fun deliver(event: Intent) {
        // setPackage limits resolution to this app's own services; resolveService returns null
        // when none is registered, and the !! then fails the test.
        val filter = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
        val name = app.packageManager.resolveService(filter, 0)!!.serviceInfo.name
        // The class is loaded by name, so the test uses whichever class the manifest registers;
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), event).create().startCommand(0, 1)
    }

    @Test
    fun aWelsavelPushIsQueuedForTheSdksDisplayAndAnAirshipPushIsShown() {
        // Pending jobs tell the two paths apart: the Airship pushes must leave none queued.
        val jobs = app.getSystemService(JobScheduler::class.java)!!
        // An Airship push with no alert posts nothing.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("com.urbanairship.title", "Payment"))
        // With the alert extra present, the same title now produces a notification.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("com.urbanairship.push.ALERT", "Your payment posted")
            .putExtra("com.urbanairship.title", "Payment"))
        assertTrue(jobs.allPendingJobs.isEmpty())
        // single() fails unless exactly one notification was posted, which shows the earlier push
        // without an alert posted nothing.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payment: Your payment posted", "${shown.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}")

        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message", "Your statement is ready")
            .putExtra("extras", """{"id":"7","ctid":"208","st":"url","sv":"statements","title":"Statement"}"""))

        // getPendingJob returns null when no job with that id is queued, and the !! then fails the
        // test.
        val display = jobs.getPendingJob(PushNotificationTools.GP_PN_JOB_ID)
        assertEquals(GpNotificationJobService::class.java.name, display!!.service.className)
    }

    @Test
    fun aNewTokenIsKeptAndSavedWithTheDeviceProfile() {
        val server = StandInServer.start()
        // Pointing the property at this server lets the token sync reach it.
        System.setProperty("app.server.url", server.url())
        try {
            deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "fcm-new-1"))
            // The null-safe chain gives null until both the welsavel object and its array exist,
            // so runUntil keeps polling.
            fun saved() = server.data.root.getAsJsonObject("welsavel")?.getAsJsonArray("device_profiles")
                ?.map { it.asJsonObject["gcm_android_reg_id"].asString }
            Launcher.runUntil { saved()?.contains("fcm-new-1") == true }

            // List equality proves exactly one profile was saved and that it carries the new
            // token.
            assertEquals(listOf("fcm-new-1"), saved())
            // The token is also kept in the app's local datastore, not only on the server.
            assertEquals("fcm-new-1", app.datastore.getFcmPushToken())
            // The SDK the sync built ends its start (location, app config) within this test.
            Launcher.runUntil { WelsavelSdk.isInitialized() && WelsavelSdk.getDefaultInstance().gpConfigService.hasDownloadedFromNetworkAtLeastOnce() }
        } finally {
            // app.server.url keeps pointing at the stopped server, so the SDK's later background
            // work fails on 127.0.0.1 instead of reaching the code's host.
            server.stop()
        }
    }
}
