/*
 * Provides one ScreenAnalytics for the whole graph, built over the application, the datastore and
 * the shared session, and handed to the base screens, the downtime alerts and the deep link
 * router.
 */
package com.welronor.cc.modules

import android.app.Application
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.persistence.Datastore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import zalvolin.analytics.ScreenAnalytics

@Module
class AnalyticsModule2 {

    @Provides
    @Singleton
    fun provideAnalyticsManager(application: Application, datastore: Datastore, session: AccountHistoryState) =
        ScreenAnalytics(application, datastore, session)
}
