/*
 * Dagger module that provides one shared AirshipEventFactory and, from it and ScreenAnalytics, one
 * singleton TagManager.
 */
package com.welronor.cc.modules

import app.component.AirshipEventFactory
import app.tags.TagManager
import zalvolin.analytics.ScreenAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AirshipModule {
    @Provides
    @Singleton
    fun provideAirshipEventFactory() = AirshipEventFactory()

    /**
     * The airshipEventFactory parameter comes from the provider above, so TagManager reuses that
     * single factory instance.
     */
    @Provides
    @Singleton
    fun provideAirshipEventTracker(
        analyticsManager: ScreenAnalytics,
        airshipEventFactory: AirshipEventFactory
    ): TagManager = TagManager(analyticsManager, airshipEventFactory)
}
