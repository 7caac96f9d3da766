package com.welronor.cc.base;

import com.welronor.onering.accountservicing.AccountActivityResponseBody;
import tracking.ActivityTracker;
import app.notification.NotificationScheduler;
import app.zalvolin.account.ZalvoLinAccount;
import deeplinks.DeepLinkRouter;
import featureflags.FeatureFlagRepository;
import timeout.TimeoutManager;
import zalvolin.analytics.ScreenAnalytics;
import app.component.AppComponent;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DowntimeAlertController;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.cc.utils.NotificationHelper;
import com.welronor.newlogin.AuthRepositoryImpl;
import com.welronor.synchronysdk.Syf;

/**
 * Base of the app's activities: holds the services BaseActivityMembersInjector sets, hands them to
 * subclasses and their fragments, and shows a loading spinner over the content.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public DialogHelper dialogHelper;
    public ScreenAnalytics screenAnalytics;
    public Datastore datastore;
    public DowntimeAlertController downtimeAlertController;
    public DynamicUrlManager dynamicUrlManager;
    public FeatureFlagRepository featureConfig;
    public FeedbackTracker inAppFeedbackRepository;
    public AuthRepositoryImpl authRepository;
    public AccountActivityResponseBody remoteService;
    public NotificationScheduler notificationScheduler;
    public NotificationHelper notificationHelper;
    public DeepLinkRouter deepLinkRouter;
    public ActivityTracker appSession;
    public AccountHistoryState session;
    public Syf syfSdk;
    public TimeoutManager timeoutManager;

    private View loadingView;

    /** The application's graph, for the screens that inject themselves. */
    public AppComponent getAppComponent() {
        return BaseApplication.getDaggerComponent();
    }

    /** Every screen gets the base services before it is created; screens with more inject again. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Its fragments' screens are tracked as ZalvoLinActivity's are, child fragments included.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(appSession, true);
    }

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

    public FeatureFlagRepository featureFlagRepository() {
        return featureConfig;
    }

    /** The locator's switches (locator plus, its landing page) are feature flags. */
    public FeatureFlagRepository getLocatorSettings() {
        return featureConfig;
    }

    public Syf syfSdk() {
        return syfSdk;
    }

    /** The signed-in account the session holds, or null before sign-in. */
    public ZalvoLinAccount getAccount() {
        return session == null ? null : session.getZalvoLinAccount();
    }

    /** Shows a spinner over the content and blocks touches until hideLoading. */
    public void showLoading() {
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            overlay.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = overlay;
        }
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
