/*
 * DaggerAppComponent.builder() collects up to seven modules, and build() hands them to the private
 * constructor, which adds fourteen modules of its own. Shared objects sit in lazy properties that
 * build their dependencies on first read, so the first inject call that touches datastore also
 * builds application and both preference stores. Kotlin's default lazy mode is synchronized, so
 * each of these objects is built once per component, even across threads. Getter properties, the
 * closableCreditClient() and dashboardInteractor() functions and the tokenCreditClient Provider
 * make a new object on each use. Inject methods run a base-class helper first and then set the
 * subclass's own fields, and the MVVM methods at the end call the state, reducer, middleware and
 * store providers afresh on every call.
 */
package app.component

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.accounthistory.activity.AccountHistoryActivityInjector
import com.welronor.cc.accounthistory.activity.AccountHistoryDetailFragment
import com.welronor.cc.accounthistory.activity.AccountHistoryDetailInjector
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.accounthistory.activity.AccountHistoryListInjector
import com.welronor.cc.accounthistory.activity.AccountHistoryStatementInjector
import com.welronor.cc.accounthistory.activity.HistoryItemViewHolder
import com.welronor.cc.accounthistory.activity.TransactionHistoryAdapter
import com.welronor.cc.accounthistory.statements.StatementFragment
import com.welronor.cc.accounthistory.statements.StatementViewModel
import com.welronor.cc.accounthistory.statements.StatementsFragmentInjector
import com.welronor.cc.architecture.ZalvoLinActivity
import com.welronor.cc.architecture.ZalvoLinActivityInjector
import com.welronor.cc.architecture.ZalvoLinSecondaryInjector
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseActivityMembersInjector
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseApplicationMembersInjector
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.base.BaseFragmentMembersInjector
import com.welronor.cc.cli.CLIActivity
import com.welronor.cc.cli.CLIActivityMembersInjector
import com.welronor.cc.cli.CliViewModel
import com.welronor.cc.cli.CreditLimitRequestFragment
import com.welronor.cc.faq.FAQFragment
import com.welronor.cc.faq.FAQFragmentMembersInjector
import com.welronor.cc.faq.FaqAdapter
import com.welronor.cc.faq.FaqAdapterMembersInjector
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment2
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment3
import com.welronor.cc.knowledgecenter.SocialMediaIconView
import com.welronor.cc.knowledgecenter.SocialMediaIconView_MembersInjector
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment
import com.welronor.cc.locator.details.online.ProviderDetailsFragment
import com.welronor.cc.locator.plus.landing.LandingScreen
import com.welronor.cc.locator.search.form.SearchFormFragment
import com.welronor.cc.locator.search.form.SearchForm_MembersInjector
import com.welronor.cc.locator.search.providerlist.ProviderListDatastore_MembersInjector
import com.welronor.cc.locator.search.providerlist.ProviderListFragment
import com.welronor.cc.locator.search.providerlist.ProviderListPresenter_MembersInjector
import com.welronor.cc.locator.search.providerlist.ProviderListState
import com.welronor.cc.locator.search.providerlist.ProviderViewHolder
import com.welronor.cc.locator.search.providerlist.favorites.FavoritesFragment
import com.welronor.cc.locator.search.results.FavoriteUnavailableViewHolder
import com.welronor.cc.locator.search.results.FavoriteUnavailableViewHolder_MembersInjector
import com.welronor.cc.locator.search.results.PmpProviderViewHolder
import com.welronor.cc.locator.search.results.PmpProviderViewHolder_MembersInjector
import com.welronor.cc.locator.search.results.ReferProviderViewHolder
import com.welronor.cc.locator.search.results.ReferProviderViewHolder_MembersInjector
import com.welronor.cc.locator.search.results.SearchResultsFragment
import com.welronor.cc.locator.search.results.SearchResultsFragment_MembersInjector
import com.welronor.cc.locator.search.results.SearchResultsListFragment
import com.welronor.cc.locator.search.results.SearchResultsListFragment_MembersInjector
import com.welronor.cc.locator.search.results.SearchResultsMapFragment
import com.welronor.cc.locator.search.results.SearchResultsMapFragment_MembersInjector
import com.welronor.cc.locator.search.tabs.SearchTabsFragment
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.modules.AirshipModule
import com.welronor.cc.modules.AirshipModule2
import com.welronor.cc.modules.AlertsControllerFactory
import com.welronor.cc.modules.AlertsManagerFactory
import com.welronor.cc.modules.AnalyticsModule
import com.welronor.cc.modules.AnalyticsModule2
import com.welronor.cc.modules.AnalyticsSettingsModule
import com.welronor.cc.modules.AnalyticsTrackerFactory
import com.welronor.cc.modules.AnalyticsTrackerModule
import com.welronor.cc.modules.ApiRepositoryFactory
import com.welronor.cc.modules.ApiServiceProviderFactory
import com.welronor.cc.modules.AppModule
import com.welronor.cc.modules.ApplicationFactory
import com.welronor.cc.modules.ClientFactory
import com.welronor.cc.modules.ClientSettingsFactory
import com.welronor.cc.modules.ClosableCreditClientFactory
import com.welronor.cc.modules.ConfigFactory
import com.welronor.cc.modules.ContextFactory
import com.welronor.cc.modules.CoreDataFactory
import com.welronor.cc.modules.CoreDataSourceFactory
import com.welronor.cc.modules.CredentialsFactory
import com.welronor.cc.modules.CreditClientFactory
import com.welronor.cc.modules.CreditFactory
import com.welronor.cc.modules.CreditServiceFactory
import com.welronor.cc.modules.DataSourceModule
import com.welronor.cc.modules.DatastoreFactory
import com.welronor.cc.modules.DialogHelperFactory
import com.welronor.cc.modules.DialogModule
import com.welronor.cc.modules.DynamicUrlManagerFactory
import com.welronor.cc.modules.EnvironmentConfigFactory
import com.welronor.cc.modules.FusedLocationClientFactory
import com.welronor.cc.modules.GeocoderFactory
import com.welronor.cc.modules.GsonConverterFactoryProvider
import com.welronor.cc.modules.LocationModule
import com.welronor.cc.modules.LocatorFormFactory
import com.welronor.cc.modules.LoginFactory
import com.welronor.cc.modules.MiddlewareModule
import com.welronor.cc.modules.NetworkModule
import com.welronor.cc.modules.NetworkModule2
import com.welronor.cc.modules.NewLoginServiceFactory
import com.welronor.cc.modules.NotificationManagerCompatFactory
import com.welronor.cc.modules.NotificationManagerFactory
import com.welronor.cc.modules.NotificationModule
import com.welronor.cc.modules.OffersFactory
import com.welronor.cc.modules.PreferencesFactory
import com.welronor.cc.modules.ProfileRepositoryFactory
import com.welronor.cc.modules.PromosFactory
import com.welronor.cc.modules.PushNotificationsFactory
import com.welronor.cc.modules.PushNotificationsModule
import com.welronor.cc.modules.ReducerModule
import com.welronor.cc.modules.ReportFactory
import com.welronor.cc.modules.RepositoryModule
import com.welronor.cc.modules.RetrofitModule
import com.welronor.cc.modules.SdkModule
import com.welronor.cc.modules.ServiceModule
import com.welronor.cc.modules.SessionFactory
import com.welronor.cc.modules.SessionHelperFactory
import com.welronor.cc.modules.SessionManagerFactory
import com.welronor.cc.modules.SessionStoreModule
import com.welronor.cc.modules.SettingsFactory
import com.welronor.cc.modules.SharedPreferencesFactory
import com.welronor.cc.modules.StepUpFactory
import com.welronor.cc.modules.StorageModule
import com.welronor.cc.modules.StoreModule2
import com.welronor.cc.modules.SyfFactory
import com.welronor.cc.modules.SyncClientFactory
import com.welronor.cc.modules.SyncClientSettingsFactory
import com.welronor.cc.modules.SypiCreditClientFactory
import com.welronor.cc.modules.UserAgentFactory
import com.welronor.cc.modules.UtilsFactory
import com.welronor.cc.modules.ViewModelFactory
import com.welronor.cc.modules.ViewModelFactoryProvider
import com.welronor.cc.modules.WelsavelAccountManagerFactory
import com.welronor.cc.modules.WelsavelModule
import com.welronor.cc.modules.WelsavelServiceFactory
import com.welronor.cc.more.AppSettingsViewModel
import com.welronor.cc.more.AuthenticationDialog
import com.welronor.cc.more.AuthenticationDialogMembersInjector
import com.welronor.cc.more.CoreDataMembersInjector
import com.welronor.cc.more.ManageAccountFragment
import com.welronor.cc.more.MoreMenuFragment
import com.welronor.cc.more.NotificationActivity
import com.welronor.cc.more.NotificationActivityMembersInjector
import com.welronor.cc.more.ZalvoLinMessageCenterActivity
import com.welronor.cc.more.ZalvoLinMessageCenterActivityMembersInjector
import com.welronor.cc.more.alerts.AlertsViewModel
import com.welronor.cc.newstartup.SplashScreenViewModel
import com.welronor.cc.otplogin.otplogindelivery.OtpLoginDeliveryActivity
import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerActivity
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity_MembersInjector
import com.welronor.cc.payment.PaymentBankViewHolder
import com.welronor.cc.payment.PaymentBankViewHolder_MembersInjector
import com.welronor.cc.payment.PaymentSuccessFragment
import com.welronor.cc.payment.PaymentSuccessFragment_MembersInjector
import com.welronor.cc.payment.bank.AddBankActivity
import com.welronor.cc.payment.bank.AddBankActivity_MembersInjector
import com.welronor.cc.payment.paymentchoices.PaymentAmountDialog
import com.welronor.cc.payment.paymentchoices.PaymentAmountDialog_MembersInjector
import com.welronor.cc.payment.paymentfragment.PaymentFragment
import com.welronor.cc.payment.paymentfragment.PaymentFragmentMembersInjector
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment
import com.welronor.cc.payment.pmp.invoicedetails.PmpInvoiceMembersInjector
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoMembersInjector
import com.welronor.cc.payment.pmp.newchoosepromo.PromoChoiceViewHolder
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFragment2
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment
import com.welronor.cc.payment.pmp.review.ReviewMembersInjector
import com.welronor.cc.promos.PromoRepositoryImpl
import com.welronor.cc.statement.confirmation.ConfirmationMembersInjector
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationFragment
import com.welronor.cc.statement.enrollment.StatementEnrollmentFragment
import com.welronor.cc.stepup.StepUpViewModel
import com.welronor.cc.summary.AccountSummaryFragment
import com.welronor.cc.summary.AccountSummaryViewModel
import com.welronor.cc.summary.SummaryMembersInjector
import com.welronor.cc.summary.SummaryViewModel
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.summary.TabBarMembersInjector
import com.welronor.cc.summary.rewards.ManageRewardsActivity
import com.welronor.cc.summary.rewards.RewardsRepository
import com.welronor.cc.universallogin.bottomsheets.UniversalLoginViewModel
import com.welronor.cc.urbanairship.ZalvoLinAutoPilot
import com.welronor.cc.urbanairship.ZalvoLinAutoPilot_MembersInjector
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.cc.welsavel.ZalvoLinFirebaseMessagingService
import com.welronor.cc.welsavel.ZalvoLinFirebaseMessagingService_MembersInjector
import com.welronor.cc.welsavel.WelsavelTokenSync
import com.welronor.newlogin.LoginComposeCoordinator
import com.welronor.newlogin.LoginFragment
import com.welronor.newlogin.LoginViewModel
import com.welronor.newlogin.UsiParamsFactory
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import fcm.FcmStartupTokenFetcher
import javax.inject.Provider

/**
 * The app's object graph, written out as Dagger writes a component: one instance of each
 * @Singleton binding (made on first use), a fresh object for the others, and every inject method
 * setting the fields of the class and of its base class through the members injectors. Each
 * screen's store is made with that screen's own state, reducer and middleware (the per-screen
 * scope the unqualified Reducer and middleware providers need).
 */
class DaggerAppComponent private constructor(
    private val appModule: AppModule,
    private val networkModule: NetworkModule,
    private val serviceModule: ServiceModule,
    private val retrofitModule: RetrofitModule,
    private val airshipModule: AirshipModule,
    private val storeModule2: StoreModule2,
    private val airshipModule2: AirshipModule2
) : AppComponent {

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * The internal constructor keeps builder creation inside this module, so outside code starts
     * from builder().
     */
    class Builder internal constructor() {
        /**
         * Null means the module was not given. build() replaces each null except appModule with a
         * module made by its no-argument constructor.
         */
        private var appModule: AppModule? = null
        private var networkModule: NetworkModule? = null
        private var serviceModule: ServiceModule? = null
        private var retrofitModule: RetrofitModule? = null
        private var airshipModule: AirshipModule? = null
        private var storeModule2: StoreModule2? = null
        private var airshipModule2: AirshipModule2? = null

        /**
         * Each setter stores its module and returns this same builder through apply, so calls
         * chain. Setting the same module twice keeps the last one, and nothing is checked until
         * build().
         */
        fun appModule(module: AppModule) = apply { appModule = module }
        fun networkModule(module: NetworkModule) = apply { networkModule = module }
        fun serviceModule(module: ServiceModule) = apply { serviceModule = module }
        fun retrofitModule(module: RetrofitModule) = apply { retrofitModule = module }
        fun airshipModule(module: AirshipModule) = apply { airshipModule = module }
        fun storeModule2(module: StoreModule2) = apply { storeModule2 = module }
        fun airshipModule2(module: AirshipModule2) = apply { airshipModule2 = module }

        /** AppModule holds the application, so it must be given; the others default to new ones. */
        fun build(): AppComponent = DaggerAppComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            networkModule ?: NetworkModule(),
            serviceModule ?: ServiceModule(),
            retrofitModule ?: RetrofitModule(),
            airshipModule ?: AirshipModule(),
            storeModule2 ?: StoreModule2(),
            airshipModule2 ?: AirshipModule2()
        )
    }

    /**
     * The builder cannot set these fourteen modules. Each component makes its own, and they are
     * assigned in declaration order during construction, before any lazy property below is first
     * read.
     */
    private val sdkModule = SdkModule()
    private val storageModule = StorageModule()
    private val analyticsModule2 = AnalyticsModule2()
    private val dialogModule = DialogModule()
    private val notificationModule = NotificationModule()
    private val sessionStoreModule = SessionStoreModule()
    private val locationModule = LocationModule()
    private val welsavelModule = WelsavelModule()
    private val pushNotificationsModule = PushNotificationsModule()
    private val networkModule2 = NetworkModule2()
    private val repositoryModule = RepositoryModule()
    private val dataSourceModule = DataSourceModule()
    private val reducerModule = ReducerModule()
    private val middlewareModule = MiddlewareModule()

    // App-wide (@Singleton) bindings.
    private val application by lazy { ApplicationFactory.provideApplication(appModule) }
    /**
     * Reading context forces application first, so both come from the same appModule.
     * dynamicUrlManager pulls in context and session in the same way.
     */
    private val context by lazy { ContextFactory.provideContext(appModule, application) }
    /**
     * session holds what ConfigFactory.provideConfig(appModule) returns. session() hands out this
     * same object as an AccountHistoryState, and it also reaches the inject helpers, several
     * ViewModels and several state providers, so all of them share one instance per component.
     */
    private val session by lazy { ConfigFactory.provideConfig(appModule) }
    /**
     * Built once from appModule by ReportFactory. inject(BaseApplication) and every base and host
     * inject helper pass this one object to their event-bus or coordinator field.
     */
    private val timeoutManager by lazy { ReportFactory.provideReport(appModule) }
    private val dynamicUrlManager by lazy { DynamicUrlManagerFactory.provideDynamicUrlManager(appModule, context, session) }
    private val syf by lazy { SyfFactory.provideSyf(sdkModule, application) }
    /**
     * Preferences and SharedPreferences are made inside this block and handed only to
     * DatastoreFactory. No other property keeps them, so every consumer of storage shares this one
     * datastore.
     */
    private val datastore by lazy {
        DatastoreFactory.provideDatastore(
            storageModule,
            PreferencesFactory.providePreferences(storageModule, application),
            SharedPreferencesFactory.provideSharedPreferences(storageModule, application)
        )
    }
    /**
     * Depends on application, datastore and session, so its first read builds all three. Nearly
     * every middleware provider below receives this same object.
     */
    private val screenAnalytics by lazy { SettingsFactory.provideSettings(analyticsModule2, application, datastore, session) }
    private val dialogHelper by lazy { DialogHelperFactory.provideDialogHelper(dialogModule) }
    /**
     * Built from dialogHelper, screenAnalytics, datastore and context. Its first read therefore
     * resolves four other lazy values, each of which is built at most once.
     */
    private val downtimeAlertController by lazy {
        SessionHelperFactory.provideSessionHelper(dialogModule, dialogHelper, screenAnalytics, datastore, context)
    }
    /**
     * NotificationManager and NotificationManagerCompat are made inline for this one helper and
     * are not kept anywhere else. notificationScheduler reads notificationHelper, so building the
     * scheduler builds the helper first.
     */
    private val notificationHelper by lazy {
        UtilsFactory.provideUtils(
            notificationModule,
            NotificationManagerFactory.provideNotificationManager(notificationModule, application),
            NotificationManagerCompatFactory.provideNotificationManagerCompat(notificationModule, application),
            application
        )
    }
    private val notificationScheduler by lazy {
        SessionFactory.provideSession(serviceModule, notificationHelper, application, screenAnalytics)
    }
    /**
     * Comes from UserAgentFactory.provideSession with sessionStoreModule, context, session and
     * screenAnalytics. Base activities, base fragments, host fragments and ZalvoLinAutoPilot all
     * receive this same instance.
     */
    private val deepLinkRouter by lazy { UserAgentFactory.provideSession(sessionStoreModule, context, session, screenAnalytics) }
    /**
     * ClientFactory.provideClient needs nothing else from the graph. feedbackTracker, both
     * client-settings providers, the token and closable credit clients and dashboardInteractor all
     * read this one instance.
     */
    private val featureFlagRepository by lazy { ClientFactory.provideClient(repositoryModule) }
    private val feedbackTracker by lazy { CoreDataFactory.provideCoreData(repositoryModule, featureFlagRepository, datastore) }
    /**
     * Comes from airshipModule, which build() fills with a new AirshipModule when none is set.
     * tagManager below needs this value and screenAnalytics.
     */
    private val airshipEventFactory by lazy { SessionManagerFactory.provideSessionManager(airshipModule) }
    private val tagManager by lazy { AlertsControllerFactory.provideTagManager(airshipModule, screenAnalytics, airshipEventFactory) }
    /**
     * The Airship analytics object, and the tracker built from it with session, exist only inside
     * this block. Only the settings object from AnalyticsSettingsModule is kept, and
     * activityTracker below wraps that same object.
     */
    private val screenTrackingCoordinator by lazy {
        val airshipAnalytics = AnalyticsModule.provideUrbanAirshipAnalytics(airshipModule2)
        AnalyticsSettingsModule.provideAnalyticsSettings(
            airshipModule2,
            AnalyticsTrackerModule.provideAnalyticsTracker(airshipModule2, airshipAnalytics, session)
        )
    }
    private val activityTracker by lazy { AnalyticsTrackerFactory.provideAnalyticsTrackerB(airshipModule2, screenTrackingCoordinator) }
    /**
     * geocoder and fusedLocationClient both come from locationModule and application. The geocoder
     * also feeds the search-form middleware, so that middleware shares the fragments' instance.
     */
    private val geocoder by lazy { GeocoderFactory.provideGeocoder(locationModule, application) }
    private val fusedLocationClient by lazy { FusedLocationClientFactory.provideFusedLocationClient(locationModule, application) }
    private val welsavelAccountManager by lazy { WelsavelAccountManagerFactory.provideWelsavelAccountManager(welsavelModule) }
    private val firebaseFeature by lazy { WelsavelServiceFactory.provideWelsavelService(welsavelModule) }
    /**
     * Built directly from application, firebaseFeature and welsavelAccountManager rather than
     * through a module. inject(BaseApplication) and the messaging-service injection share this one
     * instance.
     */
    private val welsavelTokenSync by lazy { WelsavelTokenSync(application, firebaseFeature, welsavelAccountManager) }
    /**
     * Takes no arguments. Wrapping it in lazy still keeps a single instance, and only
     * inject(BaseApplication) receives it.
     */
    private val fcmStartupTokenFetcher by lazy { FcmStartupTokenFetcher() }
    private val messagingService by lazy { PushNotificationsFactory.providePushNotifications(pushNotificationsModule) }

    // The provider-search (locator) client.
    private val solidApi by lazy {
        // The HTTP client is assembled here from the cookie jar, certificate pinner, client
        // builder, retry policy, user agent and access-token interceptor that networkModule
        // provides. It is kept only inside this API instance, so providerSearchClient and the sync
        // client built from solidApi share one HTTP client.
        ApiServiceProviderFactory.provideApiServiceInstance(
            networkModule,
            networkModule.provideHttpClient(
                networkModule.provideCookieJar(),
                networkModule.provideCertificatePinner(),
                networkModule.provideHttpClientBuilder(),
                networkModule.provideRetryPolicy(),
                networkModule.provideUserAgentBuilder(application),
                networkModule.provideAccessTokenInterceptor()
            ),
            GsonConverterFactoryProvider.provideGsonFactory(networkModule),
            EnvironmentConfigFactory.provideEnvironmentConfig(networkModule)
        )
    }
    /**
     * This one instance goes to every base fragment as its policy field and to
     * TransactionHistoryAdapter as its tracker.
     */
    private val providerSearchClient by lazy {
        ApiRepositoryFactory.provideApiRepository(networkModule, application, solidApi, screenAnalytics)
    }
    /**
     * The sync client made here is kept only inside the controller. The search form, provider
     * list, search results and map fragments all receive this one controller.
     */
    private val providerSearchController by lazy {
        LocatorFormFactory.provideLocatorForm(
            networkModule,
            SyncClientFactory.provideSyncClient(networkModule, solidApi, screenAnalytics, context),
            providerSearchClient
        )
    }

    // The onering clients. A token client is made per request, so it carries the current token.
    private val accountLogger by lazy { CredentialsFactory.provideCredentials(networkModule2) }
    /**
     * Shared by loggingCreditClient, each token client and each closable client. sypiCreditClient
     * instead gets sync settings that are built inline from the same featureFlagRepository.
     */
    private val clientSettings by lazy { ClientSettingsFactory.provideClientSettings(networkModule2, featureFlagRepository) }
    /**
     * One logging client is shared by flowRepository and by every UsiParamsFactory made for a
     * LoginFragment.
     */
    private val loggingCreditClient by lazy { CreditClientFactory.provideCreditClient(networkModule2, accountLogger, clientSettings) }
    private val sypiCreditClient by lazy {
        SypiCreditClientFactory.provideSypiCreditClient(
            networkModule2,
            accountLogger,
            SyncClientSettingsFactory.provideSyncClientSettings(networkModule2, featureFlagRepository)
        )
    }
    /**
     * This is a plain Provider, not a lazy value, so its lambda runs on every get() and calls
     * CreditServiceFactory again. Places that call get() only once, namely authRepository,
     * loginService and promoRepository, keep that one client for the life of the object they
     * build.
     */
    private val tokenCreditClient = Provider<TokenCreditClient> {
        CreditServiceFactory.provideCreditService(networkModule2, accountLogger, clientSettings, session, featureFlagRepository, syf)
    }

    /**
     * This is a function, so each call builds a new client from the same six arguments the token
     * client uses. authRepository and loginService call it on every read.
     */
    private fun closableCreditClient() = ClosableCreditClientFactory.provideClosableCreditClient(
        networkModule2, accountLogger, clientSettings, session, featureFlagRepository, syf
    )

    // Repositories.
    private val loginRepository by lazy { LoginFactory.provideLogin(dataSourceModule, syf) }
    /**
     * The data source receives the Provider itself, not a client. Building this repository also
     * builds loginRepository and syf, since the repository needs loginRepository. The one instance
     * is shared by five ViewModels, dashboardInteractor, the account interactor and several
     * fragments.
     */
    private val accountRepository by lazy {
        repositoryModule.provideAccountServicingRepository(
            dataSourceModule.provideAccountServicingDataSource(tokenCreditClient, session),
            session,
            loginRepository
        )
    }
    /**
     * Wraps the shared loggingCreditClient. SplashScreenViewModel, AccountSummaryViewModel,
     * StatementViewModel, AccountSummaryFragment and StatementEnrollmentFragment all receive this
     * same repository.
     */
    private val flowRepository by lazy { CreditFactory.provideCreditData(repositoryModule, loggingCreditClient) }
    private val statementsRepository by lazy {
        repositoryModule.provideStatementsRepository(dataSourceModule.provideStatementsDataSource(tokenCreditClient))
    }
    /**
     * OffersFactory gets session and the Provider. The one repository goes to both summary
     * ViewModels, the payment fragments, AddBankActivity and AccountHistoryDetailFragment.
     */
    private val transactionRepository by lazy { OffersFactory.provideOffers(repositoryModule, session, tokenCreditClient) }
    private val creditLineRepository by lazy {
        ProfileRepositoryFactory.provideDataService(
            repositoryModule,
            CoreDataSourceFactory.provideCoreDataSource(dataSourceModule, tokenCreditClient)
        )
    }
    /**
     * This is a getter, not a lazy value. Every read calls provideLoginManager again with a new
     * token client and a new closable client, so each activity passing through injectBaseActivity
     * gets its own object.
     */
    private val authRepository get() =
        repositoryModule.provideLoginManager(tokenCreditClient.get(), closableCreditClient())
    /**
     * Also rebuilt on every read. The SummaryViewModel and AppSettingsViewModel providers read it
     * inside their lambdas, so each ViewModel they make holds its own service.
     */
    private val loginService get() =
        NewLoginServiceFactory.provideNewLoginService(repositoryModule, tokenCreditClient.get(), closableCreditClient())
    /**
     * Built from six values, including tagManager and sypiCreditClient. AlertsViewModel,
     * LoginViewModel, dashboardInteractor, getAlertsUseCase and the messaging service all receive
     * this one instance.
     */
    private val alertsRepository by lazy {
        AlertsManagerFactory.provideAlertsRepository(repositoryModule, session, datastore, tagManager, firebaseFeature, sypiCreditClient)
    }
    /**
     * Constructed directly with the Provider and session. LoginViewModel and dashboardInteractor
     * share this one instance.
     */
    private val rewardsRepository by lazy { RewardsRepository(tokenCreditClient, session) }
    /**
     * A getter: each read wraps a new PromosFactory data source over a client taken by a single
     * tokenCreditClient.get().
     */
    private val promoRepository get() = PromoRepositoryImpl(PromosFactory.providePromos(dataSourceModule, tokenCreditClient.get()))

    // The ViewModels made by ViewModelFactory, by class (what @Binds @IntoMap would list).
    private val appViewModelFactory by lazy {
        // The map holds ten ViewModel classes, and each Provider lambda calls a constructor anew
        // when invoked, so no ViewModel is kept here. Only the map and the factory built from it
        // are made once, and the four factory getters below all return that factory.
        ViewModelFactoryProvider.provideViewModelFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                SplashScreenViewModel::class.java to Provider { SplashScreenViewModel(flowRepository, session) },
                SummaryViewModel::class.java to Provider { SummaryViewModel(transactionRepository, loginService) },
                AccountSummaryViewModel::class.java to Provider {
                    // Reads promoRepository, which is a getter, so each AccountSummaryViewModel
                    // gets a new PromoRepositoryImpl over its own token client. The other six
                    // arguments are the shared instances.
                    AccountSummaryViewModel(
                        application, transactionRepository, accountRepository, flowRepository,
                        statementsRepository, promoRepository, session
                    )
                },
                StatementViewModel::class.java to Provider { StatementViewModel(statementsRepository, accountRepository, flowRepository) },
                AppSettingsViewModel::class.java to Provider { AppSettingsViewModel(loginService) },
                AlertsViewModel::class.java to Provider { AlertsViewModel(alertsRepository) },
                CliViewModel::class.java to Provider { CliViewModel(creditLineRepository, accountRepository) },
                StepUpViewModel::class.java to Provider { StepUpViewModel(StepUpFactory.provideStepUp(appModule, session)) },
                UniversalLoginViewModel::class.java to Provider { UniversalLoginViewModel(accountRepository) },
                LoginViewModel::class.java to Provider {
                    // Receives the same four repositories and syf as dashboardInteractor, which
                    // adds featureFlagRepository. Both the ViewModel and the interactor therefore
                    // work on one set of repository instances.
                    LoginViewModel(accountRepository, rewardsRepository, loginRepository, alertsRepository, syf)
                }
            )
        )
    }

    /**
     * This is a function, so storeModule2 is asked again on every call. It is called once per
     * OtpValidateLoginActivity injection and once per LoginFragment injection.
     */
    private fun dashboardInteractor() = storeModule2.provideDashboardInteractor(
        accountRepository, rewardsRepository, loginRepository, featureFlagRepository, alertsRepository, syf
    )

    // Base classes' fields.
    private fun injectBaseActivity(instance: BaseActivity) {
        // Sets the fifteen BaseActivity fields. TabBarActivity, CLIActivity, NotificationActivity
        // and ZalvoLinMessageCenterActivity call this before their own injectors, so their fields
        // are set after the base fields. authRepository is read here, giving each activity a new
        // instance.
        BaseActivityMembersInjector.injectHelper(instance, dialogHelper)
        BaseActivityMembersInjector.injectSession(instance, screenAnalytics)
        BaseActivityMembersInjector.injectDatastore(instance, datastore)
        BaseActivityMembersInjector.injectPreferences(instance, downtimeAlertController)
        BaseActivityMembersInjector.injectTracker(instance, dynamicUrlManager)
        BaseActivityMembersInjector.injectNavigator(instance, featureFlagRepository)
        BaseActivityMembersInjector.injectDataSource(instance, feedbackTracker)
        BaseActivityMembersInjector.injectViewModelFactory(instance, authRepository)
        BaseActivityMembersInjector.injectAnalytics(instance, notificationScheduler)
        BaseActivityMembersInjector.injectConfig(instance, notificationHelper)
        BaseActivityMembersInjector.injectRepository(instance, deepLinkRouter)
        BaseActivityMembersInjector.injectPolicy(instance, activityTracker)
        BaseActivityMembersInjector.injectAppComponent(instance, session)
        BaseActivityMembersInjector.injectSyfSdk(instance, syf)
        BaseActivityMembersInjector.injectEventBus(instance, timeoutManager)
    }

    /**
     * Sets the sixteen BaseFragment fields. AnalyticsTracker is passed as a Kotlin object rather
     * than a graph binding, so every fragment and the application get that same object.
     */
    private fun injectBaseFragment(instance: BaseFragment) {
        BaseFragmentMembersInjector.injectHelper(instance, dialogHelper)
        BaseFragmentMembersInjector.injectScreenAnalytics(instance, screenAnalytics)
        BaseFragmentMembersInjector.injectDatastore(instance, datastore)
        BaseFragmentMembersInjector.injectPreferences(instance, downtimeAlertController)
        BaseFragmentMembersInjector.injectTracker(instance, dynamicUrlManager)
        BaseFragmentMembersInjector.injectLocationRepository(instance, tagManager)
        BaseFragmentMembersInjector.injectGeocoder(instance, geocoder)
        BaseFragmentMembersInjector.injectAnalytics(instance, AnalyticsTracker)
        BaseFragmentMembersInjector.injectDataSource(instance, feedbackTracker)
        BaseFragmentMembersInjector.injectRemoteService(instance, notificationScheduler)
        BaseFragmentMembersInjector.injectLocationClient(instance, fusedLocationClient)
        BaseFragmentMembersInjector.injectRepository(instance, deepLinkRouter)
        BaseFragmentMembersInjector.injectAppComponent(instance, session)
        BaseFragmentMembersInjector.injectPolicy(instance, providerSearchClient)
        BaseFragmentMembersInjector.injectSyfSdk(instance, syf)
        BaseFragmentMembersInjector.injectEventBus(instance, timeoutManager)
    }

    /**
     * Takes the architecture package's BaseFragment by its full name, because the imported short
     * name BaseFragment means the base package's class. Fragments from the two hierarchies
     * therefore go through different helpers and receive different field sets.
     */
    private fun injectHostFragment(instance: com.welronor.cc.architecture.BaseFragment) {
        ZalvoLinSecondaryInjector.injectPreferences(instance, dialogHelper)
        ZalvoLinSecondaryInjector.injectAccessControl(instance, screenAnalytics)
        ZalvoLinSecondaryInjector.injectDatastore(instance, datastore)
        ZalvoLinSecondaryInjector.injectNetworkClient(instance, dynamicUrlManager)
        ZalvoLinSecondaryInjector.injectAnalyticsHelper(instance, tagManager)
        ZalvoLinSecondaryInjector.injectGeocoder(instance, geocoder)
        ZalvoLinSecondaryInjector.injectLocalCache(instance, feedbackTracker)
        ZalvoLinSecondaryInjector.injectLocationClient(instance, fusedLocationClient)
        ZalvoLinSecondaryInjector.injectLocationHelper(instance, notificationHelper)
        ZalvoLinSecondaryInjector.injectImageLoader(instance, deepLinkRouter)
        ZalvoLinSecondaryInjector.injectResourceProvider(instance, activityTracker)
        ZalvoLinSecondaryInjector.injectAppState(instance, session)
        ZalvoLinSecondaryInjector.injectSyf(instance, syf)
        ZalvoLinSecondaryInjector.injectCoordinator(instance, timeoutManager)
    }

    /**
     * Gives a ZalvoLinActivity the same values as injectHostFragment except deepLinkRouter, which
     * has no setter here. ManageRewardsActivity, the three OTP activities and AddBankActivity use
     * this helper instead of injectBaseActivity.
     */
    private fun injectHostActivity(instance: ZalvoLinActivity) {
        ZalvoLinActivityInjector.injectPreferences(instance, dialogHelper)
        ZalvoLinActivityInjector.injectAccessControl(instance, screenAnalytics)
        ZalvoLinActivityInjector.injectDatastore(instance, datastore)
        ZalvoLinActivityInjector.injectNetworkClient(instance, dynamicUrlManager)
        ZalvoLinActivityInjector.injectAnalyticsHelper(instance, tagManager)
        ZalvoLinActivityInjector.injectGeocoder(instance, geocoder)
        ZalvoLinActivityInjector.injectLocalCache(instance, feedbackTracker)
        ZalvoLinActivityInjector.injectLocationClient(instance, fusedLocationClient)
        ZalvoLinActivityInjector.injectLocationHelper(instance, notificationHelper)
        ZalvoLinActivityInjector.injectResourceProvider(instance, activityTracker)
        ZalvoLinActivityInjector.injectAppState(instance, session)
        ZalvoLinActivityInjector.injectSyf(instance, syf)
        ZalvoLinActivityInjector.injectCoordinator(instance, timeoutManager)
    }

    /**
     * The application has no base-class step, so these ten setters are all it gets. This is the
     * only place that hands out fcmStartupTokenFetcher.
     */
    override fun inject(baseApplication: BaseApplication) {
        BaseApplicationMembersInjector.injectSettings(baseApplication, screenAnalytics)
        BaseApplicationMembersInjector.injectDatastore(baseApplication, datastore)
        BaseApplicationMembersInjector.injectNavigator(baseApplication, fcmStartupTokenFetcher)
        BaseApplicationMembersInjector.injectSessionStore(baseApplication, featureFlagRepository)
        BaseApplicationMembersInjector.injectDataSource(baseApplication, firebaseFeature)
        BaseApplicationMembersInjector.injectGooglePayClient(baseApplication, welsavelTokenSync)
        BaseApplicationMembersInjector.injectAnalytics(baseApplication, AnalyticsTracker)
        BaseApplicationMembersInjector.injectConfig(baseApplication, notificationHelper)
        BaseApplicationMembersInjector.injectPolicy(baseApplication, activityTracker)
        BaseApplicationMembersInjector.injectEventBus(baseApplication, timeoutManager)
    }

    override fun inject(baseActivity: BaseActivity) = injectBaseActivity(baseActivity)

    override fun inject(baseFragment: BaseFragment) = injectBaseFragment(baseFragment)

    override fun inject(dynamicUrlManager: DynamicUrlManager) {
        // DynamicUrlManager has no injected fields.
    }

    /**
     * Only the listener is set, using the same deepLinkRouter that the activities and fragments
     * receive.
     */
    override fun inject(zalvoLinAutoPilot: ZalvoLinAutoPilot) =
        ZalvoLinAutoPilot_MembersInjector.injectListener(zalvoLinAutoPilot, deepLinkRouter)

    override fun inject(firebaseMessagingService: ZalvoLinFirebaseMessagingService) {
        // The service gets six fields directly, with no base-class helper. alertsRepository and
        // welsavelTokenSync here are the instances shared with the rest of the graph.
        ZalvoLinFirebaseMessagingService_MembersInjector.injectAirshipManager(firebaseMessagingService, messagingService)
        ZalvoLinFirebaseMessagingService_MembersInjector.injectAlertsManager(firebaseMessagingService, alertsRepository)
        ZalvoLinFirebaseMessagingService_MembersInjector.injectDatastore(firebaseMessagingService, datastore)
        ZalvoLinFirebaseMessagingService_MembersInjector.injectConfig(firebaseMessagingService, firebaseFeature)
        ZalvoLinFirebaseMessagingService_MembersInjector.injectClient(firebaseMessagingService, welsavelTokenSync)
        ZalvoLinFirebaseMessagingService_MembersInjector.injectPushNotifier(firebaseMessagingService, session)
    }

    // Activities.
    override fun inject(tabBarActivity: TabBarActivity) {
        injectBaseActivity(tabBarActivity)
        // getAlertsUseCase() is called at each injection, so TabBarActivity gets whatever
        // storeModule2 returns for the shared alertsRepository. AccountSummaryFragment gets its
        // own value in the same way.
        TabBarMembersInjector.injectAnalytics(tabBarActivity, getAlertsUseCase())
        TabBarMembersInjector.injectSessionManager(tabBarActivity, tagManager)
        TabBarMembersInjector.injectViewModelFactory(tabBarActivity, appViewModelFactory)
    }

    override fun inject(cliActivity: CLIActivity) {
        // These three activities follow TabBarActivity's order: the base fields first, then the
        // shared tagManager in their own field.
        injectBaseActivity(cliActivity)
        CLIActivityMembersInjector.injectHelper(cliActivity, tagManager)
    }

    override fun inject(notificationActivity: NotificationActivity) {
        injectBaseActivity(notificationActivity)
        NotificationActivityMembersInjector.injectMarketingPreferences(notificationActivity, tagManager)
    }

    override fun inject(zalvoLinMessageCenterActivity: ZalvoLinMessageCenterActivity) {
        injectBaseActivity(zalvoLinMessageCenterActivity)
        ZalvoLinMessageCenterActivityMembersInjector.injectAnalytics(zalvoLinMessageCenterActivity, tagManager)
    }

    /**
     * ManageRewardsActivity and the two OTP activities after it get only the host-activity fields.
     */
    override fun inject(manageRewardsActivity: ManageRewardsActivity) = injectHostActivity(manageRewardsActivity)

    override fun inject(otpLoginDeliveryActivity: OtpLoginDeliveryActivity) = injectHostActivity(otpLoginDeliveryActivity)

    override fun inject(otpLoginSoftenerActivity: OtpLoginSoftenerActivity) = injectHostActivity(otpLoginSoftenerActivity)

    override fun inject(otpValidateLoginActivity: OtpValidateLoginActivity) {
        injectHostActivity(otpValidateLoginActivity)
        // dashboardInteractor() runs here, so each activity gets its own interactor, built over
        // the shared repositories.
        OtpValidateLoginActivity_MembersInjector.injectLoginViewModelFactory(otpValidateLoginActivity, dashboardInteractor())
    }

    override fun inject(addBankActivity: AddBankActivity) {
        injectHostActivity(addBankActivity)
        // The host fields are set first, then the shared transactionRepository as the bank
        // details.
        AddBankActivity_MembersInjector.injectBankDetails(addBankActivity, transactionRepository)
    }

    // Fragments on the base fragment.
    override fun inject(loginFragment: LoginFragment) {
        injectBaseFragment(loginFragment)
        // These four fields are plain properties, set after the base fragment fields. The
        // interactor, coordinator and params factory are all built anew at every injection, while
        // session, datastore, dynamicUrlManager and syf are the shared instances.
        loginFragment.loginViewModelFactory = dashboardInteractor()
        // Receives the shared accountRepository, the same repository that UniversalLoginViewModel
        // gets through appViewModelFactory.
        loginFragment.verifyAccountSheetViewModelFactory = storeModule2.provideAccountInteractor(accountRepository)
        loginFragment.loginComposeCoordinator = LoginComposeCoordinator(session, datastore, dynamicUrlManager, syf)
        // UsiParamsFactory receives the shared loggingCreditClient, which is also the client
        // inside flowRepository.
        loginFragment.usiParamsFactory = UsiParamsFactory(loggingCreditClient, datastore, syf)
    }

    override fun inject(manageAccountFragment: ManageAccountFragment) {
        injectBaseFragment(manageAccountFragment)
        // The fragment holds both the shared account repository and the shared statements
        // repository after its base fields.
        CoreDataMembersInjector.injectCoreData(manageAccountFragment, accountRepository)
        CoreDataMembersInjector.injectCoreSettings(manageAccountFragment, statementsRepository)
    }

    override fun inject(accountSummaryFragment: AccountSummaryFragment) {
        injectBaseFragment(accountSummaryFragment)
        // Besides the base fields, the summary fragment gets the alerts use case,
        // airshipEventFactory, featureFlagRepository, flowRepository, screenTrackingCoordinator
        // and the shared appViewModelFactory.
        SummaryMembersInjector.injectAnalytics(accountSummaryFragment, getAlertsUseCase())
        SummaryMembersInjector.injectSessionManager(accountSummaryFragment, airshipEventFactory)
        SummaryMembersInjector.injectConfig(accountSummaryFragment, featureFlagRepository)
        SummaryMembersInjector.injectUserData(accountSummaryFragment, flowRepository)
        SummaryMembersInjector.injectNavigator(accountSummaryFragment, screenTrackingCoordinator)
        SummaryMembersInjector.injectViewModelFactory(accountSummaryFragment, appViewModelFactory)
    }

    override fun inject(accountHistoryFragment: AccountHistoryFragment) {
        injectBaseFragment(accountHistoryFragment)
        // The list fragment gets accountRepository, while the detail fragment below gets
        // transactionRepository.
        AccountHistoryListInjector.injectDataSource(accountHistoryFragment, accountRepository)
    }

    override fun inject(accountHistoryDetailFragment: AccountHistoryDetailFragment) {
        injectBaseFragment(accountHistoryDetailFragment)
        AccountHistoryDetailInjector.injectRepository(accountHistoryDetailFragment, transactionRepository)
    }

    override fun inject(statementFragment: StatementFragment) {
        injectBaseFragment(statementFragment)
        // StatementFragment shares screenTrackingCoordinator with AccountSummaryFragment and gets
        // the same appViewModelFactory.
        StatementsFragmentInjector.injectTracker(statementFragment, screenTrackingCoordinator)
        StatementsFragmentInjector.injectViewModelFactory(statementFragment, appViewModelFactory)
    }

    /**
     * CreditLimitRequestFragment, both knowledge center fragments, MoreMenuFragment and
     * PmpPaymentDetailsFragment get only the base fragment fields.
     */
    override fun inject(cliFragment: CreditLimitRequestFragment) = injectBaseFragment(cliFragment)

    override fun inject(faqFragment: FAQFragment) {
        injectBaseFragment(faqFragment)
        // tagManager here is the same instance that the activities, the payment fragment and the
        // search results list receive.
        FAQFragmentMembersInjector.injectAnalytics(faqFragment, tagManager)
    }

    override fun inject(knowledgeCenter2: KnowledgeCenterFragment2) = injectBaseFragment(knowledgeCenter2)

    override fun inject(knowledgeCenterFragment: KnowledgeCenterFragment3) = injectBaseFragment(knowledgeCenterFragment)

    override fun inject(moreMenuFragment: MoreMenuFragment) = injectBaseFragment(moreMenuFragment)

    override fun inject(paymentFragment: PaymentFragment) {
        injectBaseFragment(paymentFragment)
        PaymentFragmentMembersInjector.injectAnalytics(paymentFragment, tagManager)
        // PaymentFragment and PaymentSuccessFragment receive one transactionRepository, the same
        // one the summary ViewModels use.
        PaymentFragmentMembersInjector.injectPaymentRepository(paymentFragment, transactionRepository)
    }

    override fun inject(paymentSuccessFragment: PaymentSuccessFragment) {
        injectBaseFragment(paymentSuccessFragment)
        PaymentSuccessFragment_MembersInjector.injectPushPreferences(paymentSuccessFragment, featureFlagRepository)
        PaymentSuccessFragment_MembersInjector.injectPaymentService(paymentSuccessFragment, transactionRepository)
    }

    override fun inject(pmpPaymentFragment: PmpPaymentDetailsFragment) = injectBaseFragment(pmpPaymentFragment)

    override fun inject(searchResultsFragment: SearchResultsFragment) {
        injectBaseFragment(searchResultsFragment)
        // The results fragment, the map fragment, the search form and the provider list all get
        // the one providerSearchController.
        SearchResultsFragment_MembersInjector.injectPresenter(searchResultsFragment, providerSearchController)
    }

    override fun inject(searchResultsListFragment: SearchResultsListFragment) {
        injectBaseFragment(searchResultsListFragment)
        SearchResultsListFragment_MembersInjector.injectAnalytics(searchResultsListFragment, tagManager)
    }

    override fun inject(searchResultsMapFragment: SearchResultsMapFragment) {
        injectBaseFragment(searchResultsMapFragment)
        // The map fragment gets the shared datastore in addition to the controller.
        SearchResultsMapFragment_MembersInjector.injectDatastore(searchResultsMapFragment, datastore)
        SearchResultsMapFragment_MembersInjector.injectPresenter(searchResultsMapFragment, providerSearchController)
    }

    // Fragments on the host (MVVM) fragment.
    override fun inject(searchFormFragment: SearchFormFragment) {
        // This fragment uses the host (architecture) hierarchy, so it gets injectHostFragment's
        // fields and then the presenter.
        injectHostFragment(searchFormFragment)
        SearchForm_MembersInjector.injectPresenter(searchFormFragment, providerSearchController)
    }

    override fun inject(providerListFragment: ProviderListFragment) {
        injectHostFragment(providerListFragment)
        ProviderListPresenter_MembersInjector.injectPresenter(providerListFragment, providerSearchController)
    }

    /**
     * The cast selects the ProviderListFragment overload. Without it, the call would resolve to
     * this same overload and recurse until the stack overflows.
     */
    override fun inject(favoritesFragment: FavoritesFragment) = inject(favoritesFragment as ProviderListFragment)

    /**
     * These host fragments get only the injectHostFragment fields.
     */
    override fun inject(fragment: SearchTabsFragment) = injectHostFragment(fragment)

    override fun inject(landingScreen: LandingScreen) = injectHostFragment(landingScreen)

    override fun inject(locationDetailsFragment: LocationDetailsFragment) = injectHostFragment(locationDetailsFragment)

    override fun inject(providerDetailsFragment: ProviderDetailsFragment) = injectHostFragment(providerDetailsFragment)

    override fun inject(mobileAppFAQFragment: MobileAppFAQFragment) = injectHostFragment(mobileAppFAQFragment)

    override fun inject(invoiceDetailsFragment: InvoiceDetailsFragment) {
        injectHostFragment(invoiceDetailsFragment)
        // InvoiceDetailsFragment and PaymentReviewFragment both receive the shared
        // notificationScheduler after their host fields.
        PmpInvoiceMembersInjector.injectPmpAbandonment(invoiceDetailsFragment, notificationScheduler)
    }

    override fun inject(paymentReviewFragment: PaymentReviewFragment) {
        injectHostFragment(paymentReviewFragment)
        ReviewMembersInjector.injectTarget(paymentReviewFragment, notificationScheduler)
    }

    override fun inject(choosePromoFragment: ChoosePromoFragment) = injectHostFragment(choosePromoFragment)

    override fun inject(promoDetailsFragment: PromoDetailsFragment2) = injectHostFragment(promoDetailsFragment)

    override fun inject(fragment: StatementEnrollmentFragment) {
        injectHostFragment(fragment)
        // The two repositories are set as plain properties after the host fields.
        // statementsRepository is the same instance that ManageAccountFragment and
        // StatementViewModel use.
        fragment.statementsRepository = statementsRepository
        fragment.owcsRepository = flowRepository
    }

    override fun inject(fragment: StatementEnrollmentConfirmationFragment) {
        injectHostFragment(fragment)
        // The confirmation fragment gets the shared appViewModelFactory after its host fields.
        ConfirmationMembersInjector.injectViewModelFactory(fragment, appViewModelFactory)
    }

    // Dialogs, views, adapters and view holders.
    override fun inject(authenticationDialog: AuthenticationDialog) {
        // The dialog has no base-class helper. Its five fields come straight from the shared
        // instances.
        AuthenticationDialogMembersInjector.injectSyf(authenticationDialog, syf)
        AuthenticationDialogMembersInjector.injectUtils(authenticationDialog, dialogHelper)
        AuthenticationDialogMembersInjector.injectDatastore(authenticationDialog, datastore)
        AuthenticationDialogMembersInjector.injectAppComponent(authenticationDialog, session)
        AuthenticationDialogMembersInjector.injectConfig(authenticationDialog, screenAnalytics)
    }

    /**
     * PaymentAmountDialog receives only syf.
     */
    override fun inject(paymentAmountDialog: PaymentAmountDialog) =
        PaymentAmountDialog_MembersInjector.injectSyfSdk(paymentAmountDialog, syf)

    /**
     * The view's listener is screenAnalytics and its session is dynamicUrlManager, both shared
     * instances.
     */
    override fun inject(socialMediaIconView: SocialMediaIconView) {
        SocialMediaIconView_MembersInjector.injectListener(socialMediaIconView, screenAnalytics)
        SocialMediaIconView_MembersInjector.injectSession(socialMediaIconView, dynamicUrlManager)
    }

    override fun inject(adapter: TransactionHistoryAdapter) {
        // The adapter gets session and providerSearchClient, the same instances the base fragments
        // receive.
        AccountHistoryActivityInjector.injectConfig(adapter, session)
        AccountHistoryActivityInjector.injectTracker(adapter, providerSearchClient)
    }

    override fun inject(historyItemViewHolder: HistoryItemViewHolder) {
        // Each history row holder gets screenAnalytics and datastore, both shared, so constructing
        // many holders builds nothing new.
        AccountHistoryStatementInjector.injectSessionManager(historyItemViewHolder, screenAnalytics)
        AccountHistoryStatementInjector.injectDatastore(historyItemViewHolder, datastore)
    }

    override fun inject(faqAdapter: FaqAdapter) = FaqAdapterMembersInjector.injectPreferences(faqAdapter, screenAnalytics)

    /**
     * The four view holders below each get a single shared value: datastore, or dynamicUrlManager
     * for the referral holder.
     */
    override fun inject(providerViewHolder: ProviderViewHolder) =
        ProviderListDatastore_MembersInjector.injectDatastore(providerViewHolder, datastore)

    override fun inject(favoriteUnavailableViewHolder: FavoriteUnavailableViewHolder) =
        FavoriteUnavailableViewHolder_MembersInjector.injectDatastore(favoriteUnavailableViewHolder, datastore)

    override fun inject(referProviderViewHolder: ReferProviderViewHolder) =
        ReferProviderViewHolder_MembersInjector.injectSession(referProviderViewHolder, dynamicUrlManager)

    override fun inject(pmpProviderViewHolder: PmpProviderViewHolder) =
        PmpProviderViewHolder_MembersInjector.injectDatastore(pmpProviderViewHolder, datastore)

    override fun inject(promoChoiceViewHolder: PromoChoiceViewHolder) =
        ChoosePromoMembersInjector.injectDatastore(promoChoiceViewHolder, datastore)

    /**
     * The bank row holder receives the shared session.
     */
    override fun inject(paymentBankViewHolder: PaymentBankViewHolder) =
        PaymentBankViewHolder_MembersInjector.injectUserSession(paymentBankViewHolder, session)

    // Factories.
    override fun getAlertsUseCase(): AlertsUseCase = storeModule2.provideAlertsUseCase(alertsRepository)

    /**
     * Returns the lazy session, building it on the first call.
     */
    override fun session(): AccountHistoryState = session

    /**
     * All four ViewModel-factory getters return the one lazy appViewModelFactory, so activity,
     * fragment and splash screens share it.
     */
    override fun getViewModelFactory(): ViewModelFactory = appViewModelFactory

    override fun getActivityViewModelFactory(): ViewModelFactory = appViewModelFactory

    override fun getFragmentViewModelFactory(): ViewModelFactory = appViewModelFactory

    override fun splashScreenViewModelFactory() = appViewModelFactory

    // Each screen's ViewModel over a store of its own (its state, reducer and middleware).
    private fun providerListStore() = storeModule2.provideProviderListStore(
        storeModule2.provideProviderListState(), reducerModule.provideProviderListReducer()
    )

    /**
     * The app store gets an empty state and the plus landing reducer, with no middleware.
     */
    override fun provideAppViewModel(): MVVMViewModel<*> = storeModule2.provideAppViewModel(
        storeModule2.provideAppStore(storeModule2.provideEmptyState(), reducerModule.providePlusLandingReducer())
    )

    /**
     * The favorites reducer wraps its own provider-list reducer, and providerListStore() builds a
     * separate store with another provider-list reducer, so favorites and the provider list never
     * share a store.
     */
    override fun provideFavoritesViewModel(): MVVMViewModel<ProviderListState> = storeModule2.provideFavoritesViewModel(
        reducerModule.provideFavoritesListReducer(reducerModule.provideProviderListReducer()), providerListStore()
    )

    /**
     * Each call gets a store from a new providerListStore() call.
     */
    override fun provideProviderViewModel(): MVVMViewModel<*> = storeModule2.provideProviderListViewModel(providerListStore())

    /**
     * The search-form middleware receives the shared geocoder as well as screenAnalytics.
     */
    override fun provideSearchViewModel(): MVVMViewModel<*> = storeModule2.provideSearchFormViewModel(
        storeModule2.provideSearchFormStore(
            storeModule2.provideSearchFormState(),
            reducerModule.provideSearchFormReducer(),
            middlewareModule.provideSearchFormMiddleware(screenAnalytics, geocoder)
        )
    )

    /**
     * The search-tabs state is built from the shared datastore, and the online-locations
     * middleware gets screenAnalytics.
     */
    override fun provideLocatorViewModel(): MVVMViewModel<*> = storeModule2.provideSearchTabsViewModel(
        storeModule2.provideSearchTabsStore(
            storeModule2.provideSearchTabsState(datastore),
            reducerModule.provideSearchTabsReducer(),
            middlewareModule.provideOnlineLocationsMiddleware(screenAnalytics)
        )
    )

    /**
     * Location details get their own state, reducer and middleware on every call.
     */
    override fun provideDetailsViewModel(): MVVMViewModel<*> = storeModule2.provideLocationDetailsViewModel(
        storeModule2.provideLocationDetailsStore(
            storeModule2.provideLocationDetailsState(),
            reducerModule.provideLocationDetailsReducer(),
            middlewareModule.provideLocationDetailsMiddleware(screenAnalytics)
        )
    )

    /**
     * The online details store gets a state and reducer but no middleware.
     */
    override fun providerDetailsViewModel(): MVVMViewModel<*> = storeModule2.provideOnlineDetailsViewModel(
        storeModule2.provideOnlineDetailsStore(storeModule2.provideOnlineDetailsState(), reducerModule.provideOnlineDetailsReducer())
    )

    /**
     * The rewards state is built from the shared session.
     */
    override fun provideRewardsViewModel(): MVVMViewModel<*> = storeModule2.provideRewardsViewModel(
        storeModule2.provideRewardsStore(
            storeModule2.provideRewardsState(session),
            reducerModule.provideRewardsReducer(),
            middlewareModule.provideRewardsMiddleware(screenAnalytics)
        )
    )

    /**
     * Like the other screens, the FAQ store gets its own state, reducer and middleware, and the
     * middleware receives screenAnalytics.
     */
    override fun provideFaqViewModel(): MVVMViewModel<*> = storeModule2.provideFaqViewModel(
        storeModule2.provideFaqStore(
            storeModule2.provideFaqState(),
            reducerModule.provideFaqReducer(),
            middlewareModule.provideFaqMiddleware(screenAnalytics)
        )
    )

    /**
     * The OTP delivery, validate and softener stores below follow the same pattern, each with its
     * own state, reducer and middleware.
     */
    override fun provideOtpViewModel(): MVVMViewModel<*> = storeModule2.provideOtpDeliveryViewModel(
        storeModule2.provideOtpDeliveryStore(
            storeModule2.provideOtpDeliveryState(),
            reducerModule.provideOtpDeliveryReducer(),
            middlewareModule.provideOtpDeliveryMiddleware(screenAnalytics)
        )
    )

    /**
     * The bank store's middleware receives screenAnalytics.
     */
    override fun addBankMvvmViewModel(): MVVMViewModel<*> = storeModule2.provideBankViewModel(
        storeModule2.provideBankStore(
            storeModule2.provideBankState(),
            reducerModule.provideBankReducer(),
            middlewareModule.provideBankMiddleware(screenAnalytics)
        )
    )

    /**
     * OTP validation state comes from storeModule2.
     */
    override fun otpValidateLoginViewModel(): MVVMViewModel<*> = storeModule2.provideOtpValidateViewModel(
        storeModule2.provideOtpValidateStore(
            storeModule2.provideOtpValidateState(),
            reducerModule.provideOtpValidateReducer(),
            middlewareModule.provideOtpValidateMiddleware(screenAnalytics)
        )
    )

    /**
     * OTP softener state comes from storeModule2.
     */
    override fun otpLoginSoftenerViewModel(): MVVMViewModel<*> = storeModule2.provideOtpSoftenerViewModel(
        storeModule2.provideOtpSoftenerStore(
            storeModule2.provideOtpSoftenerState(),
            reducerModule.provideOtpSoftenerReducer(),
            middlewareModule.provideOtpSoftenerMiddleware(screenAnalytics)
        )
    )

    /**
     * The enrollment state, like the confirmation state below, is built from the shared session.
     */
    override fun provideStatementViewModel(): MVVMViewModel<*> = storeModule2.provideEnrollmentViewModel(
        storeModule2.provideEnrollmentStore(
            storeModule2.provideEnrollmentState(session),
            reducerModule.provideEnrollmentReducer(),
            middlewareModule.provideEnrollmentMiddleware(screenAnalytics)
        )
    )

    /**
     * The confirmation store mirrors enrollment but uses its own reducer and middleware.
     */
    override fun statementEnrollmentConfirmationViewModel(): MVVMViewModel<*> = storeModule2.provideConfirmationViewModel(
        storeModule2.provideConfirmationStore(
            storeModule2.provideConfirmationState(session),
            reducerModule.provideConfirmationReducer(),
            middlewareModule.provideConfirmationMiddleware(screenAnalytics)
        )
    )

    /**
     * The choose-promo store receives screenAnalytics through its middleware.
     */
    override fun choosePromoViewModel(): MVVMViewModel<*> = storeModule2.provideNewChoosePromoViewModel(
        storeModule2.provideNewChoosePromoStore(
            storeModule2.provideNewChoosePromoState(),
            reducerModule.provideNewChoosePromoReducer(),
            middlewareModule.provideChoosePromoMiddleware(screenAnalytics)
        )
    )

    /**
     * The invoice-details store is assembled freshly on each call.
     */
    override fun createInvoiceDetailsViewModel(): MVVMViewModel<*> = storeModule2.provideInvoiceDetailsViewModel(
        storeModule2.provideInvoiceDetailsStore(
            storeModule2.provideInvoiceDetailsState(),
            reducerModule.provideInvoiceDetailsReducer(),
            middlewareModule.provideInvoiceDetailsMiddleware(screenAnalytics)
        )
    )

    /**
     * The promo-details middleware takes application in addition to screenAnalytics.
     */
    override fun promoDetailsViewModel(): MVVMViewModel<*> = storeModule2.providePromoDetailsViewModel(
        storeModule2.providePromoDetailsStore(
            storeModule2.providePromoDetailsState(),
            reducerModule.providePromoDetailsReducer(),
            middlewareModule.providePromoDetailsMiddleware(screenAnalytics, application)
        )
    )

    /**
     * The payment-review store, like every store here, is assembled on each call; nothing built
     * inside it is cached on the component.
     */
    override fun paymentReviewViewModel(): MVVMViewModel<*> = storeModule2.provideReviewViewModel(
        storeModule2.provideReviewStore(
            storeModule2.provideReviewState(),
            reducerModule.provideReviewReducer(),
            middlewareModule.provideReviewMiddleware(screenAnalytics)
        )
    )
}
