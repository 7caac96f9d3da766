/*
 * Dagger module that builds the middleware chain for each screen as an Array<EventDispatcher>.
 * Every provider opens the array with a pass-through middleware, then adds that screen's analytics
 * middleware built from the injected ScreenAnalytics. Some screens need more: promo details also
 * takes the Application, search form adds a geocoding stage, and online locations uses an inline
 * analytics middleware instead of a factory. None of the providers is scoped, so Dagger calls the
 * method again for each injection and every consumer gets a new array.
 */
package com.welronor.cc.modules

import android.app.Application
import android.location.Geocoder
import zalvolin.analytics.ScreenAnalytics
import com.welronor.cc.locator.search.tabs.SearchTabEvent
import com.welronor.synchronysdk.architecture.EventDispatcher
import com.welronor.synchronysdk.architecture.middleware
import dagger.Module
import dagger.Provides
import java.util.Locale

/**
 * The class-wide suppression covers the "as EventDispatcher" casts applied to each factory result
 * below.
 */
@Suppress("UNCHECKED_CAST")
@Module
class MiddlewareModule {

    /**
     * Two stages: a no-op forwarder followed by the bank screen's analytics middleware.
     */
    @Provides
    fun provideBankMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next(event) },
            com.welronor.cc.payment.bank.createAnalyticsMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideRewardsMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event ->
                next.invoke(event)
            },
            com.welronor.cc.summary.rewards.createAnalyticsMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideLocationDetailsMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.locator.details.locationDetails.createAnalyticsMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideFaqMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.mobileappfaq.arch.createMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideOtpDeliveryMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.otplogin.otplogindelivery.createMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideOtpSoftenerMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.otplogin.otploginsoftener.createMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideOtpValidateMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
            arrayOf(
                    middleware { getState, next, event -> next.invoke(event) },
                    com.welronor.cc.otplogin.otpvalidatelogin.createMiddleware(analyticsManager) as EventDispatcher
            )

    @Provides
    fun provideChoosePromoMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.newchoosepromo.analyticsMiddleware(analyticsManager) as EventDispatcher
        )

    @Provides
    fun provideInvoiceDetailsMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.invoicedetails.createAnalyticsMiddleware(analyticsManager) as EventDispatcher
        )

    /**
     * This is the only provider here that also takes the Application, because the promo analytics
     * factory needs it alongside ScreenAnalytics.
     */
    @Provides
    fun providePromoDetailsMiddleware(
        analyticsManager: ScreenAnalytics,
        app: Application
    ): Array<EventDispatcher> {
        return arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.promodetails.createPromoAnalyticsMiddleware(analyticsManager, app) as EventDispatcher
        )
    }

    @Provides
    fun provideReviewMiddleware(analyticsManager: ScreenAnalytics): Array<EventDispatcher> =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.review.analyticsMiddleware(analyticsManager) as EventDispatcher
        )

    /**
     * Three stages, not two: after the analytics middleware, a geocoding middleware receives the
     * injected singleton Geocoder.
     */
    @Provides
    fun provideSearchFormMiddleware(
        analyticsManager: ScreenAnalytics,
        geocoder: Geocoder
    ): Array<EventDispatcher> = arrayOf(
        middleware { getState, next, event -> next.invoke(event) },
        com.welronor.cc.locator.search.form.analyticsMiddleware(analyticsManager) as EventDispatcher,
        com.welronor.cc.locator.search.form.geocodeMiddleware(geocoder) as EventDispatcher
    )

    /**
     * The analytics stage is written inline here, not taken from a screen package factory.
     */
    @Provides
    fun provideOnlineLocationsMiddleware(
        analyticsManager: ScreenAnalytics
    ): Array<EventDispatcher> = arrayOf(
        middleware { getState, next, event -> next.invoke(event) },
        middleware { _, next, event ->
            if (event is SearchTabEvent.TabClicked) {
                // The tab's enum name is lowercased with Locale.ROOT, so the label does not depend
                // on the device language. For example, a tab named ONLINE logs "online".
                analyticsManager.logAnalyticsButtonClick(event.virtualTab.name.lowercase(Locale.ROOT))
            } else if (event is SearchTabEvent.TabsInitialized) {
                // Tab initialisation always logs this one fixed label, whichever tab is shown.
                analyticsManager.logAnalyticsButtonClick("gotit-onlinelocations")
            }
            next.invoke(event)
        }
    )

    @Provides
    fun provideConfirmationMiddleware(
            analyticsManager: ScreenAnalytics
    ): Array<EventDispatcher> = arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.statement.confirmation.analyticsMiddleware(analyticsManager) as EventDispatcher
    )

    /**
     * Same two-stage shape as the other providers, using the statement enrollment analytics
     * middleware.
     */
    @Provides
    fun provideEnrollmentMiddleware(
            analyticsManager: ScreenAnalytics
    ): Array<EventDispatcher> = arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.statement.enrollment.createAnalyticsMiddleware(analyticsManager) as EventDispatcher
    )

}
