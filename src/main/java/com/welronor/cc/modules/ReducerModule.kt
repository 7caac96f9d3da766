/*
 * Supplies screen reducers to Dagger. Each provider takes a reducer that a screen's holder object
 * exposes, through a property or a factory call, and hands it out as the architecture's Reducer.
 * No provider is scoped, so Dagger calls the provider again for each injection of its binding.
 * Only the favorites list builds a reducer from another one: it takes the unqualified Reducer
 * binding and wraps it in FavoritesReducer under its own name, so the wrapper and the reducer it
 * wraps can be injected side by side.
 */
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

/*
 * Each screen's reducer is typed on its own state; a store is given it as the architecture's
 * Reducer, which takes any State (the store only ever passes the screen's state).
 */
@Suppress("UNCHECKED_CAST")
@Module
class ReducerModule {

    /**
     * Property-style holders like this one hand back the reducer they already hold, while the
     * providers below that call a function with () get theirs from a factory.
     */
    @Provides
    fun provideBankReducer(): Reducer = BankReducerHolder.reducer as Reducer

    /**
     * The name keeps this wrapped reducer apart from the unqualified Reducer bindings, including
     * the one it receives as a parameter.
     */
    @Provides
    @Named("FavoritesListReducer")
    fun provideFavoritesListReducer(
        providerListStateReducer: Reducer,
    ): Reducer {
        // A new FavoritesReducer is built on every call, around whichever reducer Dagger supplies
        // for the parameter.
        return FavoritesReducer(providerListStateReducer) as Reducer
    }

    @Provides
    fun provideLocationDetailsReducer(): Reducer = LocationDetailsReducer.reducer as Reducer

    @Provides
    fun provideRewardsReducer(): Reducer = ManageRewardsReducers.getReducer() as Reducer

    @Provides
    fun provideFaqReducer(): Reducer = FaqReducerProvider.getReducer() as Reducer

    @Provides
    fun provideOnlineDetailsReducer(): Reducer = ProviderDetailsTransitions.transition as Reducer

    @Provides
    fun provideOtpDeliveryReducer(): Reducer = DeliveryReducerProvider.getReducer() as Reducer

    @Provides
    fun provideOtpSoftenerReducer(): Reducer = OtpSoftenerReducer.getReducer() as Reducer

    @Provides
    fun provideOtpValidateReducer(): Reducer = OtpValidateLoginReducer.reducer as Reducer

    /**
     * There is no cast here, because LandingTransitions.transitions() already returns a type
     * assignable to Reducer.
     */
    @Provides
    fun providePlusLandingReducer(): Reducer = LandingTransitions.transitions()

    @Provides
    fun provideNewChoosePromoReducer(): Reducer = PromoReducers.reducer() as Reducer

    @Provides
    fun provideInvoiceDetailsReducer(): Reducer = InvoiceDetailsReducerHolder.getReducer() as Reducer

    @Provides
    fun providePromoDetailsReducer(): Reducer = PromoDetailsDefinition.getReducer() as Reducer

    @Provides
    fun provideReviewReducer(): Reducer = PmpReviewReducer.reducer() as Reducer

    @Provides
    fun provideProviderListReducer(): Reducer = ProviderListFeature.reducer as Reducer

    @Provides
    fun provideSearchFormReducer(): Reducer = SearchFormReducer.reducer() as Reducer

    @Provides
    fun provideSearchTabsReducer(): Reducer = SearchTabsReducer.reducer() as Reducer

    @Provides
    fun provideConfirmationReducer(): Reducer = ConfirmationReducers.reducer() as Reducer

    /**
     * Statement enrollment exposes its reducer through a transition() function, and like the
     * others it is cast to Reducer.
     */
    @Provides
    fun provideEnrollmentReducer(): Reducer = StatementEnrollmentReducer.transition() as Reducer
}
