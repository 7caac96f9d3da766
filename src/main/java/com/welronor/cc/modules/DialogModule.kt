/*
 * Provides one DialogHelper for the app and one DowntimeAlertController built over that same
 * helper, ScreenAnalytics, the datastore and the application context.
 */
package com.welronor.cc.modules

import android.content.Context
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.DowntimeAlertController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import zalvolin.analytics.ScreenAnalytics

@Module
class DialogModule {

    @Provides
    @Singleton
    fun provideAlertDialogManager() = DialogHelper()

    @Provides
    @Singleton
    fun provideDowntimeAlertController(
        alertDialogManager: DialogHelper,
        analyticsManager: ScreenAnalytics,
        datastore: Datastore,
        context: Context
    ) = DowntimeAlertController(alertDialogManager, analyticsManager, datastore, context)
}
