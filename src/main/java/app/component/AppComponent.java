/*
 * Declares the application's dependency graph as a single interface. Methods that take a screen,
 * dialog, service, adapter or view holder and return void act on the object passed in. Methods
 * with a return type hand out shared objects: view models, view model factories, the alerts use
 * case and the account history state. The interface holds no state and requires no call order.
 * Whatever object implements it decides how each returned object is built and whether repeated
 * calls give back the same instance.
 */
package app.component;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.accounthistory.activity.AccountHistoryDetailFragment;
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment;
import com.welronor.cc.accounthistory.activity.HistoryItemViewHolder;
import com.welronor.cc.accounthistory.activity.TransactionHistoryAdapter;
import com.welronor.cc.accounthistory.statements.StatementFragment;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.cli.CLIActivity;
import com.welronor.cc.cli.CreditLimitRequestFragment;
import com.welronor.cc.faq.FAQFragment;
import com.welronor.cc.faq.FaqAdapter;
import com.welronor.cc.welsavel.ZalvoLinFirebaseMessagingService;
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment2;
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment3;
import com.welronor.cc.knowledgecenter.SocialMediaIconView;
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment;
import com.welronor.cc.locator.details.online.ProviderDetailsFragment;
import com.welronor.cc.locator.plus.landing.LandingScreen;
import com.welronor.cc.locator.search.form.SearchFormFragment;
import com.welronor.cc.locator.search.providerlist.ProviderListFragment;
import com.welronor.cc.locator.search.providerlist.ProviderListState;
import com.welronor.cc.locator.search.providerlist.ProviderViewHolder;
import com.welronor.cc.locator.search.providerlist.favorites.FavoritesFragment;
import com.welronor.cc.locator.search.results.FavoriteUnavailableViewHolder;
import com.welronor.cc.locator.search.results.PmpProviderViewHolder;
import com.welronor.cc.locator.search.results.ReferProviderViewHolder;
import com.welronor.cc.locator.search.results.SearchResultsFragment;
import com.welronor.cc.locator.search.results.SearchResultsListFragment;
import com.welronor.cc.locator.search.results.SearchResultsMapFragment;
import com.welronor.cc.locator.search.tabs.SearchTabsFragment;
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment;
import com.welronor.cc.modules.ViewModelFactory;
import com.welronor.cc.more.AuthenticationDialog;
import com.welronor.cc.more.ZalvoLinMessageCenterActivity;
import com.welronor.cc.more.MoreMenuFragment;
import com.welronor.cc.more.NotificationActivity;
import com.welronor.cc.more.ManageAccountFragment;
import com.welronor.newlogin.LoginFragment;
import com.welronor.cc.otplogin.otplogindelivery.OtpLoginDeliveryActivity;
import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerActivity;
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity;
import com.welronor.cc.payment.PaymentBankViewHolder;
import com.welronor.cc.payment.PaymentSuccessFragment;
import com.welronor.cc.payment.bank.AddBankActivity;
import com.welronor.cc.payment.paymentchoices.PaymentAmountDialog;
import com.welronor.cc.payment.paymentfragment.PaymentFragment;
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment;
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment;
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment;
import com.welronor.cc.payment.pmp.newchoosepromo.PromoChoiceViewHolder;
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFragment2;
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment;
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationFragment;
import com.welronor.cc.statement.enrollment.StatementEnrollmentFragment;
import com.welronor.cc.summary.AccountSummaryFragment;
import com.welronor.cc.summary.TabBarActivity;
import com.welronor.cc.summary.rewards.ManageRewardsActivity;
import com.welronor.cc.urbanairship.ZalvoLinAutoPilot;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public interface AppComponent {
    /**
     * The return type is the raw MVVMViewModel, so callers get no compile-time state type and must
     * cast. The same holds for every view model getter here except provideFavoritesViewModel.
     */
    MVVMViewModel provideRewardsViewModel();

    void inject(ManageAccountFragment manageAccountFragment);

    void inject(ZalvoLinAutoPilot zalvoLinAutoPilot);

    /**
     * Android creates services, activities and fragments itself, so they cannot take dependencies
     * through their constructors. Handing the already created instance to the matching overload is
     * how such objects receive them.
     */
    void inject(ZalvoLinFirebaseMessagingService firebaseMessagingService);

    void inject(InvoiceDetailsFragment invoiceDetailsFragment);

    /**
     * Adapters and view holders appear here beside screens. A type gets its dependencies only when
     * an instance of it is actually passed to its overload.
     */
    void inject(TransactionHistoryAdapter adapter);

    void inject(NotificationActivity notificationActivity);

    void inject(ManageRewardsActivity manageRewardsActivity);

    AlertsUseCase getAlertsUseCase();

    /**
     * The method is named session but returns AccountHistoryState. Whether two calls share one
     * object is settled by the implementation, not by this declaration.
     */
    AccountHistoryState session();

    void inject(LoginFragment loginFragment);


    void inject(PromoDetailsFragment2 promoDetailsFragment);

    void inject(FAQFragment faqFragment);

    void inject(OtpValidateLoginActivity otpValidateLoginActivity);

    void inject(AccountSummaryFragment accountSummaryFragment);


    void inject(SocialMediaIconView socialMediaIconView);


    void inject(PromoChoiceViewHolder promoChoiceViewHolder);

    void inject(FavoriteUnavailableViewHolder favoriteUnavailableViewHolder);


    void inject(StatementEnrollmentConfirmationFragment fragment);

    void inject(PaymentReviewFragment paymentReviewFragment);

    void inject(MoreMenuFragment moreMenuFragment);

    void inject(SearchFormFragment searchFormFragment);

    void inject(SearchResultsFragment searchResultsFragment);



    void inject(CreditLimitRequestFragment cliFragment);

    void inject(KnowledgeCenterFragment3 knowledgeCenterFragment);


    void inject(StatementFragment statementFragment);


    void inject(AccountHistoryDetailFragment accountHistoryDetailFragment);


    /**
     * Three getters share the ViewModelFactory return type: this one, getActivityViewModelFactory
     * and getFragmentViewModelFactory. Nothing here says they return the same object, so code tied
     * to an activity or fragment scope has a separate getter to choose.
     */
    ViewModelFactory getViewModelFactory();

    @Named("favorites")
    MVVMViewModel<ProviderListState> provideFavoritesViewModel();

    void inject(AddBankActivity addBankActivity);

    void inject(ProviderViewHolder providerViewHolder);

    void inject(PaymentAmountDialog paymentAmountDialog);

    /**
     * Java picks an overload by the argument's compile-time type. A reference declared as
     * BaseActivity lands here even when the object is an instance of a class with its own
     * overload, such as TabBarActivity or CLIActivity.
     */
    void inject(BaseActivity baseActivity);

    void inject(PaymentFragment paymentFragment);

    void inject(FavoritesFragment favoritesFragment);

    MVVMViewModel provideOtpViewModel();

    MVVMViewModel provideStatementViewModel();

    void inject(ProviderListFragment providerListFragment);

    void inject(FaqAdapter faqAdapter);

    MVVMViewModel provideDetailsViewModel();

    void inject(SearchResultsMapFragment searchResultsMapFragment);

    ViewModelFactory getActivityViewModelFactory();

    void inject(ChoosePromoFragment choosePromoFragment);

    void inject(PaymentSuccessFragment paymentSuccessFragment);

    void inject(SearchTabsFragment fragment);

    void inject(LandingScreen landingScreen);

    void inject(CLIActivity cliActivity);

    void inject(AuthenticationDialog authenticationDialog);

    void inject(AccountHistoryFragment accountHistoryFragment);

    /**
     * The application object is also created by Android rather than by a constructor call, so it
     * takes its dependencies through this overload like the screens do.
     */
    void inject(BaseApplication baseApplication);

    MVVMViewModel provideAppViewModel();

    void inject(SearchResultsListFragment searchResultsListFragment);


    /**
     * A non-UI utility is also filled through the component rather than built with its
     * dependencies as constructor arguments.
     */
    void inject(DynamicUrlManager dynamicUrlManager);

    void inject(TabBarActivity tabBarActivity);

    void inject(StatementEnrollmentFragment fragment);

    void inject(OtpLoginSoftenerActivity otpLoginSoftenerActivity);

    void inject(ReferProviderViewHolder referProviderViewHolder);

    void inject(LocationDetailsFragment locationDetailsFragment);

    void inject(PmpProviderViewHolder pmpProviderViewHolder);

    void inject(ProviderDetailsFragment providerDetailsFragment);

    MVVMViewModel provideSearchViewModel();

    MVVMViewModel provideFaqViewModel();

    void inject(ZalvoLinMessageCenterActivity zalvoLinMessageCenterActivity);

    void inject(PaymentBankViewHolder paymentBankViewHolder);

    void inject(KnowledgeCenterFragment2 knowledgeCenter2);

    MVVMViewModel provideLocatorViewModel();

    /**
     * The BaseActivity rule applies here too. A reference typed as BaseFragment resolves to this
     * overload even when its runtime class has its own overload, such as FAQFragment.
     */
    void inject(BaseFragment baseFragment);

    void inject(HistoryItemViewHolder historyItemViewHolder);


    void inject(PmpPaymentDetailsFragment pmpPaymentFragment);

    void inject(MobileAppFAQFragment mobileAppFAQFragment);

    MVVMViewModel provideProviderViewModel();

    void inject(OtpLoginDeliveryActivity otpLoginDeliveryActivity);

    /**
     * This factory getter is the fragment-scoped counterpart of getActivityViewModelFactory. The
     * splash getter below instead returns the androidx ViewModelProvider.Factory type directly.
     */
    ViewModelFactory getFragmentViewModelFactory();

    /** Makes the splash's SplashScreenViewModel. */
    ViewModelProvider.Factory splashScreenViewModelFactory();

    /**
     * The getters from here to the end drop the provide prefix used earlier. Their return types
     * and meaning follow the same pattern, and each still returns the raw MVVMViewModel.
     */
    MVVMViewModel otpLoginSoftenerViewModel();

    MVVMViewModel otpValidateLoginViewModel();

    MVVMViewModel addBankMvvmViewModel();

    MVVMViewModel providerDetailsViewModel();

    MVVMViewModel promoDetailsViewModel();

    MVVMViewModel createInvoiceDetailsViewModel();

    MVVMViewModel paymentReviewViewModel();

    MVVMViewModel choosePromoViewModel();

    MVVMViewModel statementEnrollmentConfirmationViewModel();
}
