/*
 * Provides the platform notification services and one NotificationHelper, built over both the
 * system NotificationManager and its compat wrapper.
 */
package com.welronor.cc.modules

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.welronor.cc.utils.NotificationHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {

    /**
     * The service is fetched from the application, and the cast turns the platform's untyped
     * result into a NotificationManager.
     */
    @Provides
    fun provideNotificationManager(application: Application) =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun provideNotificationManagerCompat(application: Application) = NotificationManagerCompat.from(application)

    @Provides
    @Singleton
    fun provideNotificationHelper(
        notificationManager: NotificationManager,
        compat: NotificationManagerCompat,
        application: Application
    ) = NotificationHelper(notificationManager, compat, application)
}
