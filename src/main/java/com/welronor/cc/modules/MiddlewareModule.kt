package com.welronor.cc.modules

import android.app.Application
import android.location.Geocoder
import zalvolin.analytics.ScreenAnalytics
import com.welronor.cc.locator.details.locationDetails.AnalyticsMiddleware
import com.welronor.cc.locator.search.tabs.SearchTabEvent
import com.welronor.cc.otplogin.otplogindelivery.DeliveryMiddlewareFactory
import com.welronor.cc.otplogin.otploginsoftener.OtpSoftenerAnalytics
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidationMiddlewareFactory
import com.welronor.cc.payment.pmp.invoicedetails.AnalyticsMiddlewareFactory
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFormatter
import com.welronor.cc.summary.rewards.RewardsAnalyticsMiddleware
import com.welronor.synchronysdk.architecture.EventDispatcher
import com.welronor.synchronysdk.architecture.middleware
import dagger.Module
import dagger.Provides
import java.util.Locale

/**
 * Providers here are unscoped, so Dagger builds a fresh middleware array for each injection
 * instead of sharing one.
 */
@Module
class MiddlewareModule {

    /**
     * Every array opens with a middleware that only forwards the event unchanged, ahead of the
     * screen-specific middleware.
     */
    @Provides
    fun provideBankMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next(event) },
            com.welronor.cc.payment.bank.createAnalyticsMiddleware(analyticsManager)
        )

    @Provides
    fun provideRewardsMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event ->
                next.invoke(event)
            },
            RewardsAnalyticsMiddleware.createAnalyticsMiddleware(analyticsManager)
        )

    @Provides
    fun provideLocationDetailsMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            AnalyticsMiddleware.createAnalyticsMiddleware(analyticsManager)
        )

    @Provides
    fun provideFaqMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.mobileappfaq.arch.mobileappfaqMiddleware(analyticsManager)
        )

    @Provides
    fun provideOtpDeliveryMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            DeliveryMiddlewareFactory.createMiddleware(analyticsManager)
        )

    @Provides
    fun provideOtpSoftenerMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            OtpSoftenerAnalytics.createAnalyticsMiddleware(analyticsManager)
        )

    @Provides
    fun provideOtpValidateMiddleware(analyticsManager: ScreenAnalytics) =
            arrayOf(
                    middleware { getState, next, event -> next.invoke(event) },
                    OtpValidationMiddlewareFactory.createMiddleware(analyticsManager)
            )

    @Provides
    fun provideChoosePromoMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.newchoosepromo.analyticsMiddleware(analyticsManager)
        )

    @Provides
    fun provideInvoiceDetailsMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            AnalyticsMiddlewareFactory.createAnalyticsMiddleware(analyticsManager)
        )

    /**
     * The Application is passed on to the promo analytics middleware along with the analytics
     * manager.
     */
    @Provides
    fun providePromoDetailsMiddleware(
        analyticsManager: ScreenAnalytics,
        app: Application
    ): Array<EventDispatcher> {
        return arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            PromoDetailsFormatter.createPromoAnalyticsMiddleware(analyticsManager, app)
        )
    }

    @Provides
    fun provideReviewMiddleware(analyticsManager: ScreenAnalytics) =
        arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.payment.pmp.review.analyticsMiddleware(analyticsManager)
        )

    /**
     * The geocoder is the singleton from LocationModule, shared by every search form that gets
     * this array.
     */
    @Provides
    fun provideSearchFormMiddleware(
        analyticsManager: ScreenAnalytics,
        geocoder: Geocoder
    ) = arrayOf(
        middleware { getState, next, event -> next.invoke(event) },
        com.welronor.cc.locator.search.form.analyticsMiddleware(analyticsManager),
        com.welronor.cc.locator.search.form.geocodeMiddleware(geocoder)
    )

    @Provides
    fun provideOnlineLocationsMiddleware(
        analyticsManager: ScreenAnalytics
    ) = arrayOf(
        middleware { getState, next, event -> next.invoke(event) },
        middleware { _, next, event ->
            if (event is SearchTabEvent.TabClicked) {
                // Locale.ROOT keeps the logged name the same on every device, since a locale-aware
                // lowercase can change some letters, for example "I" under a Turkish locale.
                analyticsManager.logAnalyticsButtonClick(event.virtualTab.name.lowercase(Locale.ROOT))
            } else if (event is SearchTabEvent.TabsInitialized) {
                analyticsManager.logAnalyticsButtonClick("gotit-onlinelocations")
            }
            next.invoke(event)
        }
    )

    @Provides
    fun provideConfirmationMiddleware(
            analyticsManager: ScreenAnalytics
    ) = arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.statement.confirmation.analyticsMiddleware(analyticsManager)
    )

    @Provides
    fun provideEnrollmentMiddleware(
            analyticsManager: ScreenAnalytics
    ) = arrayOf(
            middleware { getState, next, event -> next.invoke(event) },
            com.welronor.cc.statement.enrollment.createAnalyticsMiddleware(analyticsManager)
    )

}
