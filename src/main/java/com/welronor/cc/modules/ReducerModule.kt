package com.welronor.cc.modules

import com.welronor.cc.locator.details.locationDetails.LocationDetailsReducer
import com.welronor.cc.locator.details.online.ProviderDetailsTransitions
import com.welronor.cc.locator.plus.landing.LandingTransitions
import com.welronor.cc.locator.search.form.SearchFormReducer
import com.welronor.cc.locator.search.providerlist.ProviderListFeature
import com.welronor.cc.locator.search.providerlist.favorites.FavoritesReducer
import com.welronor.cc.locator.search.tabs.SearchTabsReducer
import com.welronor.cc.mobileappfaq.arch.FaqReducerProvider
import com.welronor.cc.otplogin.otplogindelivery.DeliveryReducerProvider
import com.welronor.cc.otplogin.otploginsoftener.OtpSoftenerReducer
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginReducer
import com.welronor.cc.payment.bank.BankReducerHolder
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsReducerHolder
import com.welronor.cc.payment.pmp.newchoosepromo.PromoReducers
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsDefinition
import com.welronor.cc.payment.pmp.review.PmpReviewReducer
import com.welronor.cc.statement.confirmation.ConfirmationReducers
import com.welronor.cc.statement.enrollment.StatementEnrollmentReducer
import com.welronor.cc.summary.rewards.ManageRewardsReducers
import dagger.Module
import dagger.Provides
import javax.inject.Named
import com.welronor.synchronysdk.architecture.Reducer

/**
 * Binds each feature's Reducer for injection. None of these methods is scoped, so Dagger calls
 * them again on every injection. Whether the same reducer comes back each time is up to each
 * holder.
 */
@Module
class ReducerModule {

    @Provides
    fun provideBankReducer(): Reducer = BankReducerHolder.reducer

    @Provides
    @Named("FavoritesListReducer")
    fun provideFavoritesListReducer(
        providerListStateReducer: Reducer,
    ): Reducer {
        // Builds the favorites reducer around the injected reducer passed in as
        // providerListStateReducer.
        return FavoritesReducer.createReducer(providerListStateReducer)
    }

    @Provides
    fun provideLocationDetailsReducer(): Reducer = LocationDetailsReducer.reducer

    @Provides
    fun provideRewardsReducer(): Reducer = ManageRewardsReducers.reducer

    @Provides
    fun provideFaqReducer(): Reducer = FaqReducerProvider.reducer

    /**
     * Calls transition() on every injection instead of reading a held property.
     */
    @Provides
    fun provideOnlineDetailsReducer(): Reducer = ProviderDetailsTransitions.transition()

    @Provides
    fun provideOtpDeliveryReducer(): Reducer = DeliveryReducerProvider.reducer

    @Provides
    fun provideOtpSoftenerReducer(): Reducer = OtpSoftenerReducer.reducer

    @Provides
    fun provideOtpValidateReducer(): Reducer = OtpValidateLoginReducer.reducer

    @Provides
    fun providePlusLandingReducer(): Reducer = LandingTransitions.transitions

    @Provides
    fun provideNewChoosePromoReducer(): Reducer = PromoReducers.reducer

    @Provides
    fun provideInvoiceDetailsReducer(): Reducer = InvoiceDetailsReducerHolder.reducer

    @Provides
    fun providePromoDetailsReducer(): Reducer = PromoDetailsDefinition.reducer

    @Provides
    fun provideReviewReducer(): Reducer = PmpReviewReducer.reducer

    @Provides
    fun provideProviderListReducer(): Reducer = ProviderListFeature.reducer

    @Provides
    fun provideSearchFormReducer(): Reducer = SearchFormReducer.reducer

    @Provides
    fun provideSearchTabsReducer(): Reducer = SearchTabsReducer.reducer

    @Provides
    fun provideConfirmationReducer(): Reducer = ConfirmationReducers.reducer

    @Provides
    fun provideEnrollmentReducer(): Reducer = StatementEnrollmentReducer.transition()
}
