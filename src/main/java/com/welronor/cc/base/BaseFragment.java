package com.welronor.cc.base;

import analytics.AnalyticsTracker;
import app.notification.NotificationScheduler;
import app.providersearch.ProviderSearchClient;
import app.tags.TagManager;
import app.zalvolin.account.ZalvoLinAccount;
import deeplinks.DeepLinkRouter;
import timeout.TimeoutManager;
import zalvolin.analytics.ScreenAnalytics;
import app.component.AppComponent;

import android.content.Context;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DowntimeAlertController;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.synchronysdk.Syf;

/**
 * Base of the app's fragments: holds the services BaseFragmentMembersInjector sets and shows the
 * loading spinner through its BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    public DialogHelper dialogHelper;
    public ScreenAnalytics screenAnalytics;
    public Datastore datastore;
    public DowntimeAlertController downtimeAlertController;
    public DynamicUrlManager dynamicUrlManager;
    public TagManager tagManager;
    public Geocoder geocoder;
    public AnalyticsTracker analyticsTracker;
    public FeedbackTracker inAppFeedbackRepository;
    public NotificationScheduler notificationScheduler;
    public FusedLocationProviderClient locationClient;
    public DeepLinkRouter deepLinkRouter;
    public AccountHistoryState session;
    public ProviderSearchClient providerSearchClient;
    public Syf syfSdk;
    public TimeoutManager timeoutManager;

    public ScreenAnalytics analytics() {
        return screenAnalytics;
    }

    public ScreenAnalytics screenAnalytics() {
        return screenAnalytics;
    }

    public AccountHistoryState session() {
        return session;
    }

    public Datastore datastore() {
        return datastore;
    }

    public DialogHelper dialogHelper() {
        return dialogHelper;
    }

    public DynamicUrlManager dynamicUrlManager() {
        return dynamicUrlManager;
    }

    public DowntimeAlertController downtimeAlertController() {
        return downtimeAlertController;
    }

    public DeepLinkRouter deepLinkRouter() {
        return deepLinkRouter;
    }

    public AnalyticsTracker analyticsTracker() {
        return analyticsTracker;
    }

    public Syf syfSdk() {
        return syfSdk;
    }

    /** The signed-in account the session holds, or null before sign-in. */
    public ZalvoLinAccount getAccount() {
        return session == null ? null : session.getZalvoLinAccount();
    }

    /** The application's graph, for the screens that inject themselves. */
    public AppComponent getAppComponent() {
        return BaseApplication.getDaggerComponent();
    }

    /** Every screen gets the base services when attached; screens with more inject again. */
    @Override
    public void onAttach(Context context) {
        getAppComponent().inject(this);
        super.onAttach(context);
    }

    /** Names the host fragments (architecture.BaseFragment) give the same services. */
    public ScreenAnalytics getAnalyticsManager() {
        return screenAnalytics;
    }

    public DialogHelper getAlertDialogManager() {
        return dialogHelper;
    }

    public Syf getSyf() {
        return syfSdk;
    }

    public AccountHistoryState getSession() {
        return session;
    }

    public DeepLinkRouter getRouter() {
        return deepLinkRouter;
    }

    public TagManager getEngagementManager() {
        return tagManager;
    }

    /** The signed-in account; callers use it only after sign-in. */
    public ZalvoLinAccount zalvoLinAccount() {
        return getAccount();
    }

    /** The hosting activity when it is a BaseActivity, else null. */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** Called on every resume; the screens that override it record their page view there. */
    public void trackFlowView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFlowView();
    }

    public void showLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void hideLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    /** The spinner some screens call progress. */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
