/*
 * Binds the application and the app-wide singletons other modules build on. There is one
 * AccountHistoryState, shared as the session, one DynamicUrlManager over it and one
 * TimeoutManager.
 */
package com.welronor.cc.modules

import android.app.Application
import android.content.Context
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.stepup.SessionHolder
import com.welronor.cc.utils.DynamicUrlManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import timeout.TimeoutManager

/** The application and the app-wide session objects. */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    /**
     * The Context is the application itself, so anything holding it lives as long as the app, not
     * as long as a screen.
     */
    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideSession() = AccountHistoryState()

    @Provides
    @Singleton
    fun provideAppPreferences(context: Context, session: AccountHistoryState) = DynamicUrlManager(context, session)

    @Provides
    @Singleton
    fun provideEventLogger() = TimeoutManager()

    /**
     * This binding has no scope, so each injection gets a new SessionHolder, and all of them wrap
     * the one shared session.
     */
    @Provides
    fun provideStepUpManager(session: AccountHistoryState) = SessionHolder(session)
}
