/*
 * Wires Dagger bindings that turn each screen's initial state into a store and then a view model.
 * A state provider supplies the starting value. A store provider combines it with the shared
 * Reducer and, for most screens, with the injected EventDispatcher array as middleware. A view
 * model provider then wraps the Store<T> that Dagger matches by its state type. A few starting
 * states are filled from the AccountHistoryState session or the Datastore at the moment they are
 * provided. None of these providers is scoped, so Dagger calls them again for every injection
 * request. The module also builds the alert, dashboard and account interactors from their
 * repositories.
 */
package com.welronor.cc.modules

import app.component.AccountInteractor
import app.component.AlertsUseCase
import app.component.DashboardInteractor
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.core.data.AppDataRepository
import featureflags.FeatureFlagRepository
import com.welronor.cc.locator.details.locationDetails.LocationDetailsState
import com.welronor.cc.locator.details.online.ProviderDetailsState
import com.welronor.cc.locator.search.form.SearchFormState
import com.welronor.cc.locator.search.providerlist.ProviderListState
import com.welronor.cc.locator.search.tabs.SearchTabsState
import com.welronor.cc.mobileappfaq.arch.MobileAppFAQState
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.newlogin.LoginRepository
import com.welronor.cc.otplogin.otplogindelivery.OtpDeliveryState
import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerState
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginState
import com.welronor.cc.payment.bank.AddBankState
import com.welronor.cc.payment.pmp.invoicedetails.PMPInvoiceDetailsState
import com.welronor.cc.payment.pmp.newchoosepromo.PMPChoosePromoState
import com.welronor.cc.payment.pmp.promodetails.PMPPromoDetailsState
import com.welronor.cc.payment.pmp.review.PmpReviewState
import com.welronor.cc.persistence.Datastore
import com.welronor.synchronysdk.architecture.EventDispatcher
import com.welronor.synchronysdk.architecture.Reducer
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationState
import com.welronor.cc.statement.enrollment.StatementEnrollmentState
import com.welronor.cc.summary.rewards.ManageRewardsState
import com.welronor.cc.summary.rewards.RewardsRepository
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.applyMiddleware
import com.welronor.synchronysdk.architecture.createStore
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Every store provider here takes the same unqualified Reducer; only the favorites view model
 * swaps in a separately named one.
 */
@Module
class StoreModule2 {

    /**
     * Starts from the State bound by provideEmptyState and, unlike most screen stores below, is
     * created without middleware.
     */
    @Provides
    fun provideAppStore(initialState: State, reducer: Reducer) = createStore(initialState, reducer)

    /**
     * The view model's type parameter follows the store's, so this binding is found by requesting
     * an MVVMViewModel of State.
     */
    @Provides
    fun provideAppViewModel(store: Store<State>) =
        createViewModel(store)

    @Provides
    fun provideNewChoosePromoState() = PMPChoosePromoState()

    /**
     * Spreading the array passes each EventDispatcher to applyMiddleware in array order; every
     * store below that takes middleware repeats this pattern.
     */
    @Provides
    fun provideNewChoosePromoStore(initialState: PMPChoosePromoState, reducer: Reducer, middleware: Array<EventDispatcher>) =
        createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideNewChoosePromoViewModel(store: Store<PMPChoosePromoState>) =
        createViewModel(store)

    @Provides
    fun provideInvoiceDetailsState() = PMPInvoiceDetailsState()

    @Provides
    fun provideInvoiceDetailsStore(initialState: PMPInvoiceDetailsState, reducer: Reducer, middleware: Array<EventDispatcher>) =
        createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideInvoiceDetailsViewModel(store: Store<PMPInvoiceDetailsState>) =
        createViewModel(store)

    @Provides
    fun providePromoDetailsState() = PMPPromoDetailsState()

    @Provides
    fun providePromoDetailsStore(initialState: PMPPromoDetailsState, reducer: Reducer, middleware: Array<EventDispatcher>) =
        createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun providePromoDetailsViewModel(store: Store<PMPPromoDetailsState>) =
        createViewModel(store)

    @Provides
    fun provideReviewState() = PmpReviewState()

    @Provides
    fun provideReviewStore(initialState: PmpReviewState, reducer: Reducer, middleware: Array<EventDispatcher>) =
        createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideReviewViewModel(store: Store<PmpReviewState>) =
        createViewModel(store)

    @Provides
    fun provideAlertsUseCase(
        alertsRepository: AlertsRepository
    ) = AlertsUseCase(alertsRepository)

    @Provides
    fun provideDashboardInteractor(
        accountRepository: AppDataRepository,
        rewardsRepository: RewardsRepository,
        otpLoginRepository: LoginRepository,
        featureFlagRepository: FeatureFlagRepository,
        alertsRepository: AlertsRepository,
        @Named("syf") syf: Syf
    ) = DashboardInteractor(
        accountRepository,
        rewardsRepository,
        otpLoginRepository,
        featureFlagRepository,
        alertsRepository,
        syf
    )

    @Provides
    fun provideAccountInteractor(
        accountRepository: AppDataRepository
    ) = AccountInteractor(accountRepository)

    @Provides
    fun provideProviderListState() = ProviderListState()

    /**
     * Built without middleware, unlike most screen stores here; provideFavoritesViewModel also
     * requests its Store<ProviderListState> from this binding.
     */
    @Provides
    fun provideProviderListStore(initialState: ProviderListState, reducer: Reducer) =
        createStore(initialState, reducer)

    @Provides
    fun provideProviderListViewModel(store: Store<ProviderListState>) =
        createViewModel(store)

    @Provides
    fun provideSearchFormState() = SearchFormState()

    @Provides
    fun provideSearchFormStore(
        initialState: SearchFormState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideSearchFormViewModel(store: Store<SearchFormState>) =
        createViewModel(store)

    @Provides
    fun provideSearchTabsState(datastore: Datastore): SearchTabsState {
        // The seen flag is read from the Datastore each time this state is provided, so a newly
        // built store picks up whatever value was last saved.
        return SearchTabsState(searchSeen = datastore.getSearchSeen())
    }

    @Provides
    fun provideSearchTabsStore(
        initialState: SearchTabsState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideSearchTabsViewModel(store: Store<SearchTabsState>) =
        createViewModel(store)

    @Provides
    fun provideBankState() = AddBankState()

    /**
     * With an account present, its email and last four digits are copied, and a null
     * eStatementEnrollment is treated as not enrolled: null gives isEnrolled = false, while true
     * stays true.
     */
    @Provides
    fun provideConfirmationState(session: AccountHistoryState): StatementEnrollmentConfirmationState {
        val account = session.account
        return if (account != null) {
            StatementEnrollmentConfirmationState(
                email = account.email,
                accountLastFour = account.accountLast4,
                isEnrolled = account.eStatementEnrollment ?: false
            )
        } else {
            // Without an account, both text fields fall back to empty strings and isEnrolled keeps
            // the constructor's default.
            StatementEnrollmentConfirmationState(
                email = "",
                accountLastFour = ""
            )
        }
    }

    @Provides
    fun provideBankStore(
        initialState: AddBankState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideConfirmationStore(
        initialState: StatementEnrollmentConfirmationState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideBankViewModel(store: Store<AddBankState>) =
        createViewModel(store)

    @Provides
    fun provideConfirmationViewModel(store: Store<StatementEnrollmentConfirmationState>) =
        createViewModel(store)

    @Provides
    @Named("favorites")
    fun provideFavoritesViewModel(
        @Named("FavoritesListReducer") reducer: Reducer,
        store: Store<ProviderListState>
    ): MVVMViewModel<ProviderListState> {
        // The favorites list reuses the provider list store with its own reducer
        store.replaceReducer(reducer)
        // The reducer is swapped before wrapping, so the view model is built around a store that
        // already uses the favorites reducer.
        return createViewModel(store)
    }

    /**
     * enrollingInElectronic is true only when an account exists and eStatementEnrollment is
     * exactly false; a missing account or a null flag both give false. email stays null when there
     * is no account.
     */
    @Provides
    fun provideEnrollmentState(session: AccountHistoryState) = StatementEnrollmentState(
        enrollingInElectronic = session.account?.eStatementEnrollment == false,
        email = session.account?.email
    )

    @Provides
    fun provideLocationDetailsState() = LocationDetailsState()

    @Provides
    fun provideEnrollmentStore(
        initialState: StatementEnrollmentState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideLocationDetailsStore(
        initialState: LocationDetailsState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideEnrollmentViewModel(store: Store<StatementEnrollmentState>) =
        createViewModel(store)

    @Provides
    fun provideLocationDetailsViewModel(store: Store<LocationDetailsState>) =
        createViewModel(store)

    /**
     * Blank point strings, including whitespace-only ones, become "0": totalPoints "" or "  "
     * yields "0", while "1250" passes through unchanged. Without an account, every field keeps the
     * ManageRewardsState defaults.
     */
    @Provides
    fun provideRewardsState(session: AccountHistoryState): ManageRewardsState {
        val account = session.account
        return if (account != null) {
            ManageRewardsState(
                totalPoints = account.totalPoints.ifBlank { "0" },
                pointsThisPeriod = account.pointsThisPeriod.ifBlank { "0" },
                priorStatementPoints = account.priorStatementPoints.ifBlank { "0" },
                pointsRedeemedThisPeriod = account.pointsRedeemedThisPeriod.ifBlank { "0" }
            )
        } else ManageRewardsState()
    }

    @Provides
    fun provideRewardsStore(
        initialState: ManageRewardsState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideRewardsViewModel(store: Store<ManageRewardsState>) =
        createViewModel(store)

    @Provides
    fun provideFaqState() = MobileAppFAQState()

    @Provides
    fun provideFaqStore(
        initialState: MobileAppFAQState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideFaqViewModel(store: Store<MobileAppFAQState>) =
        createViewModel(store)

    @Provides
    fun provideOnlineDetailsState() = ProviderDetailsState()

    /**
     * Like the provider list store, this one is created without middleware.
     */
    @Provides
    fun provideOnlineDetailsStore(initialState: ProviderDetailsState, reducer: Reducer) =
        createStore(initialState, reducer)

    @Provides
    fun provideOnlineDetailsViewModel(store: Store<ProviderDetailsState>) =
        createViewModel(store)

    @Provides
    fun provideOtpSoftenerState() = OtpLoginSoftenerState()

    @Provides
    fun provideOtpSoftenerStore(
        initialState: OtpLoginSoftenerState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideOtpSoftenerViewModel(store: Store<OtpLoginSoftenerState>) =
        createViewModel(store)

    @Provides
    fun provideOtpDeliveryState() = OtpDeliveryState()

    /**
     * Dagger matches parameters by type, so the differently named initialDeliveryState still
     * receives the value from provideOtpDeliveryState.
     */
    @Provides
    fun provideOtpDeliveryStore(
        initialDeliveryState: OtpDeliveryState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(
        initialDeliveryState,
        reducer,
        applyMiddleware(*middleware)
    )

    @Provides
    fun provideOtpDeliveryViewModel(store: Store<OtpDeliveryState>) =
        createViewModel(store)

    @Provides
    fun provideOtpValidateState() = OtpValidateLoginState()

    @Provides
    fun provideOtpValidateStore(
        initialState: OtpValidateLoginState,
        reducer: Reducer,
        middleware: Array<EventDispatcher>
    ) = createStore(initialState, reducer, applyMiddleware(*middleware))

    @Provides
    fun provideOtpValidateViewModel(store: Store<OtpValidateLoginState>) =
        createViewModel(store)

    /**
     * Binds the unqualified State type that provideAppStore starts from; each request yields a new
     * EmptyState because the binding is unscoped.
     */
    @Provides
    fun provideEmptyState(): State {
        return EmptyState()
    }
}
