/*
 * Provides one DeepLinkRouter for the app, built over the application context, the shared session
 * and ScreenAnalytics, and handed to the base activities and fragments.
 */
package com.welronor.cc.modules

import android.content.Context
import com.welronor.cc.AccountHistoryState
import dagger.Module
import dagger.Provides
import deeplinks.DeepLinkRouter
import javax.inject.Singleton
import zalvolin.analytics.ScreenAnalytics

@Module
class SessionStoreModule {

    @Provides
    @Singleton
    fun provideSessionStore(context: Context, session: AccountHistoryState, screenAnalytics: ScreenAnalytics) =
        DeepLinkRouter(context, session, screenAnalytics)
}
