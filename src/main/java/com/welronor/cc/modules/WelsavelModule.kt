/*
 * Dagger module that provides the Welsavel singletons: an account manager, an account holder that
 * pairs that manager with ScreenAnalytics, and a WelsavelFirebaseFeature configuration built from
 * a fixed sender ID string.
 */
package com.welronor.cc.modules

import zalvolin.analytics.ScreenAnalytics
import com.welsavel.sdk.account.WelsavelAccountManager
import com.welronor.cc.welsavel.WelsavelAccountHolder
import com.welronor.cc.welsavel.WelsavelFirebaseFeature
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WelsavelModule {
    /**
     * The welsavelAccountManager parameter is resolved through provideWelsavelAccountManager
     * below, so the holder shares that singleton manager.
     */
    @Provides
    @Singleton
    fun provideWelsavelEventTracker(
        welsavelAccountManager: WelsavelAccountManager,
        analyticsManager: ScreenAnalytics
    ): WelsavelAccountHolder {
        return WelsavelAccountHolder(welsavelAccountManager, analyticsManager)
    }

    @Provides
    @Singleton
    fun provideWelsavelAccountManager() = WelsavelAccountManager()

    @Provides
    @Singleton
    fun provideWelsavelConfig() = WelsavelFirebaseFeature("YOUR_GCM_SENDER_ID")

}
