package com.welronor.cc.welsavel

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.urbanairship.ZalvoLinMessagingService
import com.welsavel.sdk.pushnotification.GpNotificationJobService
import com.welsavel.sdk.pushnotification.GpPushNotification
import com.welsavel.sdk.pushnotification.PushNotificationTools
import com.welsavel.sdk.utility.JsonTool
import javax.inject.Inject

/**
 * The app's FCM entry: a new token is stored and handed to the welsavel SDK and to Airship; a
 * welsavel push (its "extras" carry st, sv and ctid) is displayed by the SDK, any other message
 * goes to Airship. The fields are set by the Dagger graph (AppComponent.inject).
 */
class ZalvoLinFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var airshipService: ZalvoLinMessagingService

    @Inject
    internal lateinit var alertsRepository: AlertsRepository

    @Inject
    lateinit var datastore: Datastore

    @Inject
    lateinit var firebaseFeature: WelsavelFirebaseFeature

    @Inject
    lateinit var welsaVelPushTokenCoordinator: WelsavelTokenSync

    @Inject
    lateinit var session: AccountHistoryState

    override fun onCreate() {
        super.onCreate()
        BaseApplication.daggerComponent.inject(this)
        airshipService.attachBaseContextIfNeeded(this)
    }

    override fun onNewToken(token: String) {
        datastore.setFcmPushToken(token, Datastore.FCM_PUSH_TOKEN_SOURCE_ON_NEW_TOKEN)
        welsaVelPushTokenCoordinator.onTokenRefresh(token)
        airshipService.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (PushNotificationTools.isFcmDataGpPushNotification(data)) {
            val extras = JsonTool.stringToJsonObject(data["extras"])
            GpNotificationJobService.enqueueWork(this, GpPushNotification(extras, data["message"]))
        } else {
            airshipService.onMessageReceived(message)
        }
    }
}
