/*
 * Hosts the post-login tab bar. It builds one fragment per tab in a SparseArray keyed by menu item
 * id, swaps them into the container when an item is selected, and sends a deep-link section from
 * the launching intent to a tab. After login it runs a chain of prompts: account-status error
 * dialogs, a biometrics enrolment dialog backed by BiometricPrompt, and a one-time flip-indicator
 * dialog, plus snackbar Runnables queued in pendingActions that runNextPendingAction posts one per
 * call. SummaryViewModel drives the locator prompt, tooltips and loading state through effects
 * sent to handleEffect, while session and datastore flags carry state between these steps.
 * onCreate creates the view models and binds views before setupNavigation and
 * checkPostLoginPrompts use them, and it builds biometricPrompt last, before any dialog button can
 * call authenticate on it.
 */
package com.welronor.cc.summary;

import kotlin.Unit;

import alertsdata.AlertsClientParams;
import app.zalvolin.account.ZalvoLinAccount;
import app.component.AlertsUseCase;
import app.tags.AnalyticsEvent;
import app.tags.TagManager;
import notifications.PushNotificationCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;
import com.welronor.cc.AppSecurityConfig;
import com.welronor.cc.R;
import com.welronor.cc.accounthistory.AccountHistoryPageFragment;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.core.data.AppFeedbackManager;
import com.welronor.cc.locator.search.LocatorDialog;
import com.welronor.cc.locator.search.tabs.SearchTabsFragment;
import com.welronor.cc.more.MoreMenuFragment;
import com.welronor.cc.more.alerts.AlertsViewModel;
import com.welronor.cc.payment.PaymentLandingFragment;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.ConfirmDialogs;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.SystemUtils;
import com.welronor.cc.utils.TooltipHelper;
import com.welronor.cc.views.custom.IndicatedBottomNavigationView;
import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;
import com.welronor.cc.webview.WebViewActivity;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.urbanairship.messagecenter.InboxListener;
import com.urbanairship.messagecenter.m_2;
import com.urbanairship.n_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * session, datastore, screenAnalytics, dialogHelper, timeoutManager, dynamicUrlManager and
 * inAppFeedbackRepository are not declared here, so they come from BaseActivity or above it.
 */
public class TabBarActivity
extends BaseActivity
implements PushNotificationCallback {
    @Inject
    TagManager tagManager;
    @Inject
    AlertsUseCase alertsUseCase;
    /**
     * onCreate assigns this directly from the Dagger component before inject runs, because the
     * view models are created before that call.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    public SummaryViewModel summaryViewModel;
    private AlertsViewModel alertsViewModel;
    /**
     * The three bound views stay null until ButterKnife.bind in onCreate, so nothing that touches
     * navigation or coordinator may run before then.
     */
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.navigation)
    IndicatedBottomNavigationView navigation;
    @BindView(R.id.main_parent)
    RelativeLayout mainParent;
    private final String biometricsSuccessKey = "USI_LOGIN_BIOMETRICS_SUCCESS";
    private final String biometricsCancelledKey = "USI_LOGIN_BIOMETRICS_CANCELLED";
    /**
     * Registered in onResume and removed in onPause, so the More badge is only refreshed by it
     * while the activity is in the foreground.
     */
    InboxListener inboxListener = () -> this.refreshInboxBadge();
    /**
     * Starts at the summary tab and is restored from saved state. It is compared against new
     * selections to skip replays after a restore and to detect a return to summary from another
     * tab.
     */
    private int lastClickedMenuItem = R.id.navigation_summary;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Set when the locator tab shows the prompt instead of the fragment, so the next locator tap
     * opens the tab; cleared when any other tab is chosen and kept across recreation.
     */
    private boolean biometricDialogActive = false;
    private Snackbar snackbar;
    /**
     * Gates refreshStep in onResume; only changed by restoring saved state.
     */
    private boolean showTooltips = true;
    /**
     * These two are set by setupNavigation when a deep link must wait for the flip-indicator
     * dialog; showPostFlipTab reads and clears them to pick More or Payment.
     */
    private boolean flipIndicatorPending = false;
    private boolean openMoreAfterFlip = false;
    /**
     * FIFO queue of Runnables: runNextPendingAction removes index 0, so actions run in the order
     * added.
     */
    private List pendingActions = new ArrayList();
    /**
     * Kept as fields so the same Runnable instance is queued wherever a snackbar is needed.
     */
    private Runnable showBiometricsDisabledAction = () -> this.showBiometricsDisabledSnackbar();
    private Runnable showBiometricsEnabledAction = () -> this.showBiometricsEnabledSnackbar();
    /**
     * Last tab a tooltip was shown for; showTooltip ignores a repeat request for it.
     */
    NavigationTab tooltipTab = null;
    /**
     * Filled with new fragment instances by every setupNavigation call, so each call replaces the
     * previous fragments for all five ids.
     */
    private SparseArray tabFragments = new SparseArray();
    private BottomNavigationView.OnNavigationItemSelectedListener navigationItemListener = item -> this.onTabItemSelected(item);

    /**
     * Only swaps the fragment; it does not change the selected item or lastClickedMenuItem.
     */
    private void showTab(int tabItemId) {
        this.screenAnalytics.setTabBarShown(false);
        this.replaceFragment(tabItemId);
    }

    private void updateMoreMenuBadge(BottomNavigationView navigationMenuView, n_2 unreadCountLiveData, List inboxMessages) {
        this.updateMoreMenuIcon(navigationMenuView, unreadCountLiveData, inboxMessages);
    }

    /**
     * Called by inboxListener.
     */
    private void refreshInboxBadge() {
        this.updateInboxBadge(this.navigation);
    }

    private void showBiometricsDisabledSnackbar() {
        this.showSnackbar(this.getString(R.string.tabbar_biometrics_disabled));
    }

    private void showBiometricsEnabledSnackbar() {
        // Completing the enable path also closes the analytics flow, unlike the disabled snackbar.
        this.screenAnalytics.trackFlowComplete();
        this.showSnackbar(this.getString(R.string.tabbar_biometrics_enabled));
    }

    /**
     * Logs the click, then either shows the tab or, for the locator, may show the prompt instead.
     * It returns true in every branch, so the bar highlights the item even when only the prompt
     * appears. Example: a logged-in dual-card account without flip taps locator with
     * biometricDialogActive false, so the prompt shows and the flag becomes true; a second tap
     * shows the fragment.
     */
    private boolean onTabItemSelected(MenuItem item) {
        int selectedTab = item.getItemId();
        switch (selectedTab) {
            case R.id.navigation_history: {
                this.screenAnalytics.logTabBarClick("history");
                break;
            }
            case R.id.navigation_locator: {
                this.screenAnalytics.logTabBarClick("locator");
                break;
            }
            case R.id.navigation_more: {
                this.screenAnalytics.logTabBarClick("more");
                break;
            }
            case R.id.navigation_payment: {
                this.screenAnalytics.logTabBarClick("payment");
                break;
            }
            case R.id.navigation_summary: {
                this.screenAnalytics.logTabBarClick("summary");
                // A feedback session starts only when summary is reached from another tab, not on
                // repeated summary taps.
                if (this.lastClickedMenuItem != R.id.navigation_summary) {
                    ((AppFeedbackManager)this.inAppFeedbackRepository).onSessionStart();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Leaving the locator resets its saved search tab, page and search flag and marks it for
        // refresh, so the next visit starts from the first tab and page.
        if (selectedTab != R.id.navigation_locator) {
            this.biometricDialogActive = false;
            this.session.saveSearchTabPosition(0);
            this.session.setLocatorPageIndex(0);
            this.session.setLocatorRefreshNeeded(true);
            this.session.setLocatorSearchActive(false);
            this.showTab(selectedTab);
        } else if (this.shouldShowLocatorPrompt() && !this.biometricDialogActive || this.session.isLocatorBlocked()) {
            this.biometricDialogActive = true;
            this.summaryViewModel.showLocatorPrompt();
        } else {
            this.showTab(selectedTab);
        }
        // Recorded even when only the prompt was shown.
        this.lastClickedMenuItem = selectedTab;
        return true;
    }

    /**
     * Dials the number from resources, resets the view model and clears the locator-open flag set
     * by showLocatorDialog; returns Unit for the Kotlin callback.
     */
    private Unit onLocatorCallClicked(String dialerNumber, LocatorDialog dialog) {
        this.screenAnalytics.logCallClick(dialerNumber);
        AppUtils.dialPhone((Context)this, dialerNumber);
        this.summaryViewModel.reset();
        dialog.dismiss();
        this.session.setLocatorOpen(false);
        return Unit.INSTANCE;
    }

    /**
     * Calls showTab directly rather than selecting the item, so no click is logged, no prompt
     * check runs and lastClickedMenuItem is left unchanged.
     */
    private Unit onLocatorViewClicked(LocatorDialog dialog) {
        dialog.dismiss();
        this.summaryViewModel.reset();
        this.showTab(R.id.navigation_locator);
        this.session.setLocatorOpen(false);
        return Unit.INSTANCE;
    }

    /**
     * When a deep link was deferred behind this dialog, that tab opens now; the showing flag
     * persisted in maybeShowFlipIndicatorDialog is cleared before the dialog closes.
     */
    private Unit onFlipIndicatorGotIt(Dialog dialog) {
        if (this.flipIndicatorPending) {
            this.showPostFlipTab();
        }
        this.summaryViewModel.setLoading(true);
        this.datastore.persistFlipIndicatorDialogShowing(false);
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private void onSnackbarCloseClicked(View v) {
        this.snackbar.dismiss();
    }

    /**
     * The three tooltip handlers all just advance the view model's step; any next tooltip arrives
     * only through handleEffect.
     */
    private Unit onLocationTooltipClicked() {
        this.summaryViewModel.advanceStep();
        return null;
    }

    private Unit onPaymentTooltipClicked() {
        this.summaryViewModel.advanceStep();
        return null;
    }

    private Unit onMoreTooltipClicked() {
        this.summaryViewModel.advanceStep();
        return null;
    }

    /**
     * Anchors a tooltip above the item view of the requested tab. tooltipTab changes only when a
     * tooltip is built, so a None request keeps the old value and a later request for that same
     * tab is still ignored. None also clears the session's flip-dialog-visible flag. More uses
     * createEndTooltip where the other two use createTooltip.
     */
    private void showTooltip(NavigationTab tab) {
        Balloon tooltip;
        View view;
        if (this.tooltipTab == tab) {
            return;
        }
        if (tab == NavigationTab.Location) {
            view = this.navigation.findViewById(R.id.navigation_locator);
            tooltip = TooltipHelper.createTooltip((Context)this, this.getString(R.string.tabbar_tooltip_locator), () -> this.onLocationTooltipClicked());
        } else if (tab == NavigationTab.Payment) {
            view = this.navigation.findViewById(R.id.navigation_payment);
            tooltip = TooltipHelper.createTooltip((Context)this, this.getString(R.string.tabbar_tooltip_payment), () -> this.onPaymentTooltipClicked());
        } else if (tab == NavigationTab.More) {
            view = this.navigation.findViewById(R.id.navigation_more);
            tooltip = TooltipHelper.createEndTooltip((Context)this, this.getString(R.string.tabbar_tooltip_more), () -> this.onMoreTooltipClicked());
        } else {
            if (tab == NavigationTab.None) {
                this.session.setFlipDialogVisible(false);
            }
            view = null;
            tooltip = null;
        }
        if (tooltip != null) {
            this.tooltipTab = tab;
            tooltip.showAlignTop(view, 0, 0);
        }
    }

    /**
     * savedInstanceState is the bundle captured when the listener was set, so once restored,
     * selecting the same item as lastClickedMenuItem returns true without logging or replacing the
     * fragment for the life of this listener. Unlike onTabItemSelected, leaving the locator here
     * does not reset its page index or refresh flags.
     */
    private boolean onTabItemSelectedWithState(Bundle savedInstanceState, MenuItem item) {
        int selectedTab = item.getItemId();
        if (savedInstanceState != null && this.lastClickedMenuItem == selectedTab) {
            return true;
        }
        switch (selectedTab) {
            case R.id.navigation_history: {
                this.screenAnalytics.logTabBarClick("history");
                break;
            }
            case R.id.navigation_locator: {
                this.screenAnalytics.logTabBarClick("locator");
                break;
            }
            case R.id.navigation_more: {
                this.screenAnalytics.logTabBarClick("more");
                break;
            }
            case R.id.navigation_payment: {
                this.screenAnalytics.logTabBarClick("payment");
                break;
            }
            case R.id.navigation_summary: {
                this.screenAnalytics.logTabBarClick("summary");
                if (this.lastClickedMenuItem != R.id.navigation_summary) {
                    ((AppFeedbackManager)this.inAppFeedbackRepository).onSessionStart();
                }
                break;
            }
            default: {
                break;
            }
        }
        if (selectedTab != R.id.navigation_locator) {
            this.biometricDialogActive = false;
            this.session.saveSearchTabPosition(0);
            this.session.setLocatorSearchActive(false);
            this.showTab(selectedTab);
        } else if (this.shouldShowLocatorPrompt() && !this.biometricDialogActive || this.session.isLocatorBlocked()) {
            this.biometricDialogActive = true;
            this.summaryViewModel.showLocatorPrompt();
        } else {
            this.showTab(selectedTab);
        }
        this.lastClickedMenuItem = selectedTab;
        return true;
    }

    /**
     * The extras are read by checkPostLoginPrompts and shouldShowFingerprintPrompt, and they are
     * removed once the biometrics dialog is resolved either way; bl becomes FINGERPRINT_FLAG.
     */
    public static Intent makeIntent(Context context, String username, String password, boolean bl) {
        AnalyticLogger.leaveBreadcrumb("V: TabBarActivity::makeIntent - Begin");
        Intent intent = new Intent(context, TabBarActivity.class);
        intent.putExtra("SAVE_USERNAME", username);
        intent.putExtra("SAVE_PASSWORD", password);
        intent.putExtra("FINGERPRINT_FLAG", bl);
        AnalyticLogger.leaveBreadcrumb("V: TabBarActivity::makeIntent - End");
        return intent;
    }

    private void maybeShowFlipIndicatorDialog(String flipIndicator) {
        // Only flip indicator "3" has an informational dialog
        if (!flipIndicator.equals("3") || this.datastore.getHasSeenDialogForFlipIndicatorThree()) {
            return;
        }
        // Marking the dialog as seen before showing it limits it to one showing, even when
        // checkPostLoginPrompts runs twice in one onCreate. flipIndicator must not be null, since
        // equals is called on it.
        this.datastore.persistFlipIndicatorThreeDialogHasShown(true);
        this.datastore.persistFlipIndicatorDialogShowing(true);
        this.showFlipIndicatorDialog();
    }

    /**
     * Tags biometrics as enabled, as not enabled only if the enrolment screen was shown at least
     * once, and adds neither tag if it was never shown; the knowledge-center tag is always added.
     */
    private void trackBiometricsAndKnowledge() {
        if (this.datastore.getFingerprintEnabled()) {
            this.tagManager.addTag(AnalyticsEvent.BIOMETRICS_ENABLED);
        } else if (this.datastore.getFingerprintScreenShown() > 0 && !this.datastore.getFingerprintEnabled()) {
            this.tagManager.addTag(AnalyticsEvent.BIOMETRICS_NOT_ENABLED);
        }
        AnalyticsEvent event = this.datastore.isKnowledgeCenterVisited() ? AnalyticsEvent.KNOWLEDGE_CENTER_VISITED : AnalyticsEvent.KNOWLEDGE_CENTER_NOT_VISITED;
        this.tagManager.addGroupedTag(event);
    }

    private boolean isBiometricsSupported() {
        // A result of 0 from SystemUtils is treated as supported; any other value counts as
        // unsupported.
        return SystemUtils.canAuthenticateBiometrics(this, this.tagManager) == 0;
    }

    private void showLoadingError() {
        this.dialogHelper.showErrorDialogWithStringMessage(this, this.getString(R.string.error_message_generic));
    }

    private void showClosedAccount() {
        this.dialogHelper.showErrorDialogWithStringMessage(this, this.getString(R.string.tabbar_account_closed));
    }

    private void showIneligibleAccount() {
        this.dialogHelper.showErrorDialogWithStringMessage(this, this.getString(R.string.tabbar_account_ineligible));
    }

    /**
     * True only for a dual-card account without flip in an authenticated session; a null
     * authentication Boolean counts as not logged in.
     */
    private boolean shouldShowLocatorPrompt() {
        ZalvoLinAccount account = this.getAccount();
        Boolean loggedIn = this.session.isAuthenticated();
        return account != null && account.isDualCardWithoutFlip() && loggedIn != null && loggedIn;
    }

    /**
     * The primary button starts enrolment, and the secondary button records a refusal and moves on
     * to the queued prompts.
     */
    private void showBiometricsDialog() {
        DialogHelper.DialogListener listener = new DialogHelper.DialogListener(){

            @Override
            public void onDismissed(AlertDialog dialog) {
                super.onDismissed(dialog);
                TabBarActivity.this.session.isRefreshNeeded();
            }

            @Override
            public void onPrimaryClicked(AlertDialog dialog) {
                super.onPrimaryClicked(dialog);
                if (TabBarActivity.this.datastore.getIsUniversalUser()) {
                    // A universal user without universal biometrics and with no persistent id
                    // first fetches one via observeSession and returns. The
                    // SuccessFetchPersistLoginId effect in handleEffect then stores the id and
                    // calls authenticate, finishing this path.
                    if (!TabBarActivity.this.datastore.getUniversalBiometricsEnabled() && TabBarActivity.this.datastore.getUSIPersistentId().isBlank() && TabBarActivity.this.session.getPushManager() != null) {
                        TabBarActivity.this.summaryViewModel.observeSession(TabBarActivity.this.session.getPushManager());
                        return;
                    }
                    // getUSIPersistentId must not return null, since isBlank is called on it.
                    if (!TabBarActivity.this.datastore.getUSIPersistentId().isBlank()) {
                        TabBarActivity.this.datastore.setUSIBiometricsToken(TabBarActivity.this.datastore.getUSIPersistentId());
                    }
                }
                TabBarActivity.this.biometricPrompt.authenticate(TabBarActivity.this.promptInfo);
            }

            @Override
            public void onSecondaryClicked(AlertDialog dialog) {
                super.onSecondaryClicked(dialog);
                TabBarActivity.this.tagManager.addTag(AnalyticsEvent.BIOMETRICS_NOT_ENABLED);
                TabBarActivity.this.screenAnalytics.trackButtonClick("button", "notnow", TabBarActivity.this.isBiometricsSupported());
                TabBarActivity.this.screenAnalytics.logAnalyticsButtonClick("touch id disabled");
                TabBarActivity.this.datastore.setUniversalBiometricsEnabled(false);
                if (!TabBarActivity.this.datastore.getUSIPersistentId().isBlank()) {
                    TabBarActivity.this.datastore.setUSIBiometricsToken(TabBarActivity.this.datastore.getUSIPersistentId());
                }
                TabBarActivity.this.datastore.persistUserCancelBiometricDialog(true);
                // Removing the login extras keeps a later checkPostLoginPrompts from reopening
                // this dialog through FINGERPRINT_FLAG.
                TabBarActivity.this.getIntent().removeExtra("SAVE_USERNAME");
                TabBarActivity.this.getIntent().removeExtra("SAVE_PASSWORD");
                TabBarActivity.this.getIntent().removeExtra("FINGERPRINT_FLAG");
                TabBarActivity.this.datastore.persistFingerprintEnabled(false);
                // The disabled snackbar is queued only on hardware that can authenticate, then the
                // next queued action is posted.
                if (TabBarActivity.this.isBiometricsSupported()) {
                    TabBarActivity.this.getPendingActions().add(TabBarActivity.this.showBiometricsDisabledAction);
                }
                TabBarActivity.this.runNextPendingAction();
            }
        };
        this.dialogHelper.showDismissibleDialog((Context)this, listener);
        // Records that the screen was shown, which trackBiometricsAndKnowledge checks with a count
        // greater than zero.
        this.datastore.persistFingerprintScreenShown();
        this.screenAnalytics.trackBiometricsState(this.isBiometricsSupported());
        AnalyticLogger.leaveBreadcrumb("V: TabBarActivity::showBiometricsDialog");
    }

    private void showLocatorDialog() {
        // Both dialog buttons clear this flag again.
        this.session.setLocatorOpen(true);
        String dialogTitle = this.getString(R.string.tabbar_locator_title);
        String dialerNumber = this.getString(R.string.tabbar_locator_phone);
        String confirmButtonText = this.getString(R.string.tabbar_locator_call);
        String cancelButtonText = this.getString(R.string.tabbar_locator_view);
        TextView message = new TextView((Context)this);
        message.setText(this.getText(R.string.tabbar_locator_message));
        message.setGravity(17);
        message.setTextAlignment(4);
        // setPadding takes pixels, so the spacing does not scale with screen density.
        message.setPadding(16, 8, 16, 8);
        LocatorDialog dialog = new LocatorDialog(this.getLayoutInflater());
        ConfirmDialogs.createConfirmDialog(this.getLayoutInflater(), dialogTitle, message, confirmButtonText, () -> this.onLocatorCallClicked(dialerNumber, dialog), cancelButtonText, () -> this.onLocatorViewClicked(dialog)).show();
        this.screenAnalytics.trackLocatorShown();
    }

    private void showFlipIndicatorDialog() {
        // Only the primary button is offered, so leaving through the buttons always goes through
        // onFlipIndicatorGotIt.
        new LocatorDialog(this.getLayoutInflater()).setHeaderImageVisible(true).setHeaderImageResource(R.drawable.flip_indicator_header).addText(this.getString(R.string.tabbar_flip_message)).setPrimaryText(this.getString(R.string.tabbar_flip_got_it)).setSecondaryEnabled(false).setPrimaryClickListener(dialog -> this.onFlipIndicatorGotIt((Dialog)dialog)).show();
        this.screenAnalytics.trackFlipIndicatorShown();
    }

    private void scheduleTooltip(NavigationTab tab) {
        // Posting to the navigation view delays the lookup of the item view until the work already
        // queued on it has run, so the tooltip is anchored after the effect that requested it.
        this.navigation.post(() -> this.showTooltip(tab));
    }

    private void setupItemSelectionListener(Bundle savedInstanceState) {
        // The bundle is captured once, so its null or non-null state decides the early return in
        // onTabItemSelectedWithState for every later selection.
        this.navigation.setOnItemSelectedListener(item -> this.onTabItemSelectedWithState(savedInstanceState, item));
    }

    private void updateMoreMenuIcon(BottomNavigationView navigationMenuView, n_2 unreadCountLiveData, List inboxMessages) {
        Menu navigationMenu = navigationMenuView.getMenu();
        // The icon follows the inboxMessages list while the content description follows the list
        // from f(), so the two can disagree if those lists differ.
        navigationMenu.findItem(R.id.navigation_more).setIcon(inboxMessages != null && !inboxMessages.isEmpty() ? R.drawable.ic_tab_more_badge : R.drawable.ic_tab_more);
        if (unreadCountLiveData.f() != null && !((List)unreadCountLiveData.f()).isEmpty()) {
            navigationMenu.findItem(R.id.navigation_more).setContentDescription(this.getString(R.string.tabbar_more_unread));
        } else {
            navigationMenu.findItem(R.id.navigation_more).setContentDescription(this.getString(R.string.tabbar_more));
        }
    }

    /**
     * Moves the deep-link extras from the intent into the fragment arguments and removes them from
     * the intent so they are consumed once. Absent extras are written as null, replacing earlier
     * values; with a null intent the fragment is left untouched. The fragment must not be null.
     */
    private void copyDeepLinkArguments(Fragment fragment, Intent intent) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("DEEP_LINK_URL");
        bundle.putString("DEEP_LINK_SECTION", intent.getStringExtra("DEEP_LINK_SECTION"));
        bundle.putString("DEEP_LINK_URL", url);
        intent.removeExtra("DEEP_LINK_SECTION");
        intent.removeExtra("DEEP_LINK_URL");
        fragment.setArguments(bundle);
    }

    private void selectTab(int tabItemId) {
        Fragment tabFragment = (Fragment)this.tabFragments.get(tabItemId);
        this.copyDeepLinkArguments(tabFragment, this.getIntent());
        // The arguments are set before selection so the fragment the listener swaps in already
        // carries them.
        this.navigation.setSelectedItemId(tabItemId);
    }

    private void replaceFragment(int tabItemId) {
        // tabItemId must be one of the five keys put in by setupNavigation; the commit runs
        // asynchronously.
        Fragment fragment = (Fragment)this.tabFragments.get(tabItemId);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void updateInboxBadge(BottomNavigationView navigationMenuView) {
        n_2 unreadCountLiveData = m_2.k().d().z();
        // The callback receives the message list and passes it with unreadCountLiveData to the
        // More icon update.
        unreadCountLiveData.e(inboxMessages -> this.updateMoreMenuBadge(navigationMenuView, unreadCountLiveData, (List)inboxMessages));
    }

    /**
     * Reached from onAuthenticationSucceeded: it records enablement, marks universal biometrics
     * for universal users, consumes the login extras and posts the enabled snackbar through the
     * queue.
     */
    private void completeBiometricsEnable() {
        this.tagManager.addTag(AnalyticsEvent.BIOMETRICS_ENABLED);
        this.screenAnalytics.trackButtonClick("button", "enable", this.isBiometricsSupported());
        this.screenAnalytics.logAnalyticsButtonClick("touch id enabled");
        this.datastore.persistFingerprintEnabled(true);
        if (this.datastore.getIsUniversalUser()) {
            this.datastore.setUniversalBiometricsEnabled(true);
            AnalyticLogger.leaveBreadcrumb("V: TabbarActivity::enableBiometrics USI biometrics enabled");
        }
        this.getIntent().removeExtra("SAVE_USERNAME");
        this.getIntent().removeExtra("SAVE_PASSWORD");
        this.getIntent().removeExtra("FINGERPRINT_FLAG");
        this.getPendingActions().add(this.showBiometricsEnabledAction);
        this.runNextPendingAction();
        AnalyticLogger.leaveBreadcrumb("V: TabbarActivity::enableBiometrics");
    }

    private void loadAlertsClientParams() {
        // Requires session.getAccount to be non-null; onCreate calls this only after an eligible
        // account is found.
        AlertsClientParams alertsClientParams = new AlertsClientParams(this.session.getAccount().getAccountId(), "ccAlias", "API_KEY_PLACEHOLDER", this.session.getPushManager(), AppSecurityConfig.environment.getApigeeDomain(), this.session.getAccessToken(), this.datastore.getIsAppUpdatedEnabled());
        this.alertsViewModel.loadClientParams(alertsClientParams);
    }

    /**
     * Recreates the list if it became null, so callers can add without checking.
     */
    private List getPendingActions() {
        if (this.pendingActions == null) {
            this.pendingActions = new ArrayList();
        }
        return this.pendingActions;
    }

    public void showPostFlipTab() {
        // Both flags are cleared here, so a deferred deep link opens at most once; without
        // openMoreAfterFlip the payment tab opens.
        this.flipIndicatorPending = false;
        if (this.openMoreAfterFlip) {
            this.openMoreAfterFlip = false;
            this.selectTab(R.id.navigation_more);
        } else {
            this.selectTab(R.id.navigation_payment);
        }
    }

    public void handleEffect(SummaryEffect summaryEffect) {
        // hideLoading runs again at the end for every effect, so Idle only adds an earlier call.
        if (summaryEffect instanceof SummaryEffect.Idle) {
            this.hideLoading();
        }
        if (summaryEffect instanceof SummaryEffect.StatelessEffect) {
            this.showLoadingError();
        } else if (summaryEffect instanceof SummaryEffect.ShowLocatorPrompt) {
            this.showLocatorDialog();
        } else if (summaryEffect instanceof SummaryEffect.ShowToolTip) {
            SummaryEffect.ShowToolTip showTooltipEffect = (SummaryEffect.ShowToolTip)summaryEffect;
            this.scheduleTooltip(showTooltipEffect.getToolTipType());
        } else if (summaryEffect instanceof SummaryEffect.SuccessFetchPersistLoginId) {
            // The fetched id becomes both the persistent id and the biometrics token, an expedited
            // user is downgraded, and the biometric prompt starts, continuing the path begun by
            // the dialog's primary button.
            SummaryEffect.SuccessFetchPersistLoginId persistEffect = (SummaryEffect.SuccessFetchPersistLoginId)summaryEffect;
            String string = persistEffect.getPersistLoginId();
            this.datastore.setUSIPersistentId(string);
            this.datastore.setUSIBiometricsToken(string);
            if (this.datastore.getIsUniversalExpeditedUser()) {
                this.datastore.setIsUniversalExpeditedUser(false);
            }
            this.biometricPrompt.authenticate(this.promptInfo);
        }
        this.hideLoading();
    }

    /**
     * Each call posts at most one queued action through a Handler on the calling thread's looper;
     * showSnackbar does not call back here, so further actions wait for another call. Example:
     * with two snackbars queued, onCreate posts the first and the second stays queued. The
     * prompts-processed flag is set on every call, and an empty queue marks the flow complete.
     */
    public void runNextPendingAction() {
        List actions = this.getPendingActions();
        boolean hasMoreActions = !actions.isEmpty();
        if (hasMoreActions) {
            Runnable next = (Runnable)actions.remove(0);
            Handler handler = new Handler();
            handler.post(next);
        } else {
            this.screenAnalytics.trackFlowComplete();
        }
        this.session.setPromptsProcessed(true);
    }

    public void checkPostLoginPrompts() {
        // Cleared first so a stale showing flag from an earlier run does not survive.
        this.datastore.persistFlipIndicatorDialogShowing(false);
        ZalvoLinAccount currentAccount = this.getAccount();
        if (currentAccount != null) {
            // External status "Z" and an ineligible account each end the check with an error
            // dialog; a locked session skips all prompts.
            if (currentAccount.getExternalStatus().equals("Z")) {
                this.showClosedAccount();
            } else if (!currentAccount.isLineIncreaseEligible()) {
                this.showIneligibleAccount();
            } else if (!this.session.isSessionLocked()) {
                // The biometrics dialog and a snackbar action can be set up in the same pass; the
                // enabled snackbar is queued only when biometrics is enabled, the disabled one only when it is not.
                if (this.getIntent().getBooleanExtra("FINGERPRINT_FLAG", false) || this.datastore.getIsUniversalExpeditedUser()) {
                    this.showBiometricsDialog();
                }
                if (this.datastore.getFingerprintEnabled() && !this.datastore.getFingerprintSnackbarShown()) {
                    this.getPendingActions().add(this.showBiometricsEnabledAction);
                }
                // Calling this method again, as setupNavigation does for flip deep links, can add
                // the same Runnable to the queue a second time.
                if (this.isBiometricsSupported() && !this.datastore.getFingerprintEnabled()) {
                    this.getPendingActions().add(this.showBiometricsDisabledAction);
                }
                // The flip dialog waits while the summary is loading; onFlipIndicatorGotIt sets
                // loading to true.
                if (!this.summaryViewModel.getLoading()) {
                    this.maybeShowFlipIndicatorDialog(currentAccount.getFlipIndicator());
                }
            }
        }
    }

    public void trackCliAndMarketing() {
        AnalyticsEvent event = this.datastore.getHasUsedCli() ? AnalyticsEvent.CLI_VISITED : AnalyticsEvent.CLI_NOT_VISITED;
        this.tagManager.addGroupedTag(event);
        event = this.datastore.getIsAppUpdatedEnabled() ? AnalyticsEvent.MARKETING_NOTIFICATIONS_ENABLED : AnalyticsEvent.MARKETING_NOTIFICATIONS_NOT_ENABLED;
        this.tagManager.addGroupedTag(event);
    }

    public boolean shouldShowFingerprintPrompt() {
        // True when the login flag extra is set, or when biometrics are enabled but their snackbar
        // has not been shown yet.
        return this.getIntent().getBooleanExtra("FINGERPRINT_FLAG", false) || this.datastore.getFingerprintEnabled() && !this.datastore.getFingerprintSnackbarShown();
    }

    public void showSnackbar(String message) {
        // Length -2 is Snackbar.LENGTH_INDEFINITE, so it stays until closed or dismissed by an
        // outside tap; each call replaces the previously held snackbar reference.
        this.snackbar = Snackbar.make((View)this.coordinator, "", -2);
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout)this.snackbar.getView();
        snackBarLayout.setPadding(0, 0, 0, 0);
        TextView text = (TextView)snackBarLayout.findViewById(R.id.snackbar_text);
        // The built-in text is hidden and a custom layout is inserted at index 0 to carry the
        // message and close icon.
        text.setVisibility(4);
        View snackView = LayoutInflater.from((Context)this).inflate(R.layout.view_snackbar_message, null);
        ((TextView)snackView.findViewById(R.id.snackbar_message)).setText(message);
        ImageView imageView = (ImageView)snackView.findViewById(R.id.back_icon);
        imageView.setOnClickListener(view -> this.onSnackbarCloseClicked(view));
        snackBarLayout.addView(snackView, 0);
        this.snackbar.getView().setBackgroundColor(this.getResources().getColor(android.R.color.white));
        this.snackbar.show();
        // Set for every message, so either biometrics snackbar counts as the fingerprint snackbar
        // shown.
        this.datastore.persistFingerprintSnackbarShown(true);
    }

    // Dismisses the visible snackbar when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean invalidTap = false;
        // Checked only on a press-down; the event is still passed on, so the same tap also reaches
        // the view beneath.
        if (ev.getAction() == 0 && this.snackbar != null && this.snackbar.isShown()) {
            Rect dismissRect = new Rect();
            this.snackbar.getView().getHitRect(dismissRect);
            invalidTap = !dismissRect.contains((int)ev.getX(), (int)ev.getY());
        }
        if (invalidTap) {
            this.snackbar.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getNotificationFailure(int statusCode, String responseMessage) {
    }

    @Override
    public void getNotificationSuccess(PushNotificationFlags pushNotificationFlags) {
        pushNotificationFlags.getStatus().getResponseCode().equals("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parsed as (request 1234 with Activity.RESULT_OK) or result 900, so 900 returns to
        // summary whatever the request code was.
        if (requestCode == 1234 && resultCode == -1 || resultCode == 900) {
            this.screenAnalytics.setTabBarShown(true);
            this.navigation.setSelectedItemId(R.id.navigation_summary);
            this.datastore.clearPmpTransactionData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are created from the component before inject and before setContentView,
        // so later code can rely on summaryViewModel.
        this.viewModelFactory = BaseApplication.getDaggerComponent().getViewModelFactory();
        this.summaryViewModel = new ViewModelProvider(this, this.viewModelFactory).get(SummaryViewModel.class);
        this.alertsUseCase = BaseApplication.getDaggerComponent().getAlertsUseCase();
        this.alertsViewModel = new ViewModelProvider(this, this.alertsUseCase).get(AlertsViewModel.class);
        this.setContentView(R.layout.activity_tab_bar);
        BaseApplication.getDaggerComponent().inject(this);
        ButterKnife.bind(this);
        // Flags are restored before setupNavigation so the restored tab matches
        // lastClickedMenuItem and its reselection is skipped.
        if (savedInstanceState != null) {
            this.biometricDialogActive = savedInstanceState.getBoolean("ACTIVATE_DIALOG_STATE");
            this.lastClickedMenuItem = savedInstanceState.getInt("LAST_CLICKED_MENU_ITEM");
            this.showTooltips = savedInstanceState.getBoolean("SHOW_TOOLTIPS");
        }
        this.summaryViewModel.getState().observe(this, state -> this.handleEffect((SummaryEffect)state));
        this.trackBiometricsAndKnowledge();
        this.setupNavigation(savedInstanceState);
        this.checkPostLoginPrompts();
        // Posts the first action queued by checkPostLoginPrompts; later ones wait for dialog or
        // biometric callbacks.
        if (!this.getPendingActions().isEmpty()) {
            this.runNextPendingAction();
        }
        AnalyticLogger.leaveBreadcrumb("V: Checking for account status");
        ZalvoLinAccount account = this.getAccount();
        // Only eligible accounts are tagged, stored as "Dual Card" or "PLCC", loaded and given
        // alert parameters.
        if (account != null && account.isLineIncreaseEligible()) {
            AnalyticsEvent key;
            if (account.isDualCard()) {
                key = AnalyticsEvent.DC_USER;
            } else {
                key = AnalyticsEvent.PLCC_USER;
            }
            this.tagManager.addGroupedTag(key);
            if (key == AnalyticsEvent.DC_USER) {
                this.datastore.persistLastCategory("Dual Card");
            } else {
                this.datastore.persistLastCategory("PLCC");
            }
            this.summaryViewModel.loadAccount(account.getAccountId(), account.getAccountIdType());
            this.loadAlertsClientParams();
        }
        this.trackCliAndMarketing();
        Executor executor = ContextCompat.getMainExecutor(this);
        this.biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback(){

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // 13: the user pressed the negative button
                if (errorCode == 13) {
                    TabBarActivity.this.session.setBiometricAuthInProgress(false);
                    TabBarActivity.this.runNextPendingAction();
                }
                // The cancelled breadcrumb is logged for every error code, not only the negative
                // button.
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("USI_LOGIN_BIOMETRICS_CANCELLED", true);
                AnalyticLogger.leaveBreadcrumb(TabBarActivity.this.biometricsCancelledKey, attributes);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Marks authentication in progress, then completeBiometricsEnable persists the
                // enablement and posts the snackbar.
                TabBarActivity.this.session.setBiometricAuthInProgress(true);
                TabBarActivity.this.completeBiometricsEnable();
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("USI_LOGIN_BIOMETRICS_SUCCESS", true);
                AnalyticLogger.leaveBreadcrumb(TabBarActivity.this.biometricsSuccessKey, attributes);
            }
        });
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder().setAllowedAuthenticators(15).setTitle(this.getString(R.string.tabbar_biometric_prompt_title)).setNegativeButtonText(this.getString(R.string.cancel)).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // setIntent comes first so every later read, including setupNavigation, sees the new
        // extras.
        String analyticsCampaign = this.getIntent() != null ? this.getIntent().getStringExtra("EXTRA_ANALYTIC_CAMPAIGN") : null;
        if ("pmpabandonment".equals(analyticsCampaign)) {
            String pushMessage = this.getIntent() != null ? this.getIntent().getStringExtra("EXTRA_PUSH_NOTIFICATION_MESSAGE") : null;
            String pushButtonType = this.getIntent() != null ? this.getIntent().getStringExtra("EXTRA_PUSH_NOTIFICATION_BUTTON_TYPE") : null;
            String pushButtonTitle = this.getIntent() != null ? this.getIntent().getStringExtra("EXTRA_PUSH_NOTIFICATION_BUTTON_TITLE") : null;
            this.screenAnalytics.trackPmpAbandonment(pushMessage, analyticsCampaign, pushButtonType, pushButtonTitle);
        }
        String deepLinkSection = this.getIntent() != null ? this.getIntent().getStringExtra("DEEP_LINK_SECTION") : null;
        // A new deep link rebuilds all tab fragments and routes with no saved state, so the
        // same-tab early return does not apply.
        if (deepLinkSection != null) {
            this.setupNavigation(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_2.k().d().G(this.inboxListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; tooltip steps restart only when the session asks for a refresh and
        // tooltips are on. The badge is updated at once instead of waiting for the listener.
        this.summaryViewModel.reset();
        if (this.session.isRefreshNeeded() && this.showTooltips) {
            this.summaryViewModel.refreshStep();
        }
        m_2.k().d().k(this.inboxListener);
        this.updateInboxBadge(this.navigation);
        this.timeoutManager.reset();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A zero id is not saved, matching the non-zero check in setupNavigation.
        if (this.lastClickedMenuItem != 0) {
            outState.putInt("LAST_CLICKED_MENU_ITEM", this.lastClickedMenuItem);
        }
        outState.putBoolean("ACTIVATE_DIALOG_STATE", this.biometricDialogActive);
        outState.putBoolean("SHOW_TOOLTIPS", this.showTooltips);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.timeoutManager.onStart(this);
    }

    /**
     * Action 14 writes the More fragment's DEEP_LINK_SECTION, "more/app-settings" for type 44 and
     * an empty string otherwise, then selects More; action 6 selects the locator, which may show
     * the prompt instead. Other actions are ignored, and a null type gives the empty section.
     */
    public void handleNotificationAction(int action, Integer type) {
        switch (action) {
            case 14: {
                Fragment moreFragment = (Fragment)this.tabFragments.get(R.id.navigation_more);
                Bundle arguments = moreFragment.getArguments() != null ? moreFragment.getArguments() : new Bundle();
                String section = type == null || type != 44 ? "" : "more/app-settings";
                arguments.putString("DEEP_LINK_SECTION", section);
                moreFragment.setArguments(arguments);
                this.navigation.setSelectedItemId(R.id.navigation_more);
                break;
            }
            case 6: {
                this.navigation.setSelectedItemId(R.id.navigation_locator);
                break;
            }
        }
    }

    public void openForgotPassword() {
        // The URL comes from dynamicUrlManager and the title from resources; openForgotUsername
        // follows the same pattern.
        this.startActivity(WebViewActivity.newIntent(this.getBaseContext(), this.dynamicUrlManager.getForgotPasswordUrl(), this.getString(R.string.tabbar_forgot_password), 19));
    }

    public void openForgotUsername() {
        this.startActivity(WebViewActivity.newIntent(this.getBaseContext(), this.dynamicUrlManager.getForgotUsernameUrl(), this.getString(R.string.tabbar_forgot_username), 12));
    }

    public void setupNavigation(Bundle savedInstanceState) {
        this.tabFragments.put(R.id.navigation_summary, AccountSummaryFragment.newInstance());
        this.tabFragments.put(R.id.navigation_payment, PaymentLandingFragment.create());
        this.tabFragments.put(R.id.navigation_locator, SearchTabsFragment.newInstance());
        this.tabFragments.put(R.id.navigation_more, MoreMenuFragment.newInstance());
        this.tabFragments.put(R.id.navigation_history, AccountHistoryPageFragment.newInstance());
        this.setupItemSelectionListener(savedInstanceState);
        // A null tint list shows the icons in their own drawable colors, which the badge icon on
        // More depends on.
        this.navigation.setItemIconTintList(null);
        this.screenAnalytics.setTabBarShown(true);
        String sectionToLoad = this.getIntent() != null ? this.getIntent().getStringExtra("DEEP_LINK_SECTION") : null;
        String urlToLoad = this.getIntent() != null ? this.getIntent().getStringExtra("DEEP_LINK_URL") : null;
        // A deep-link section takes priority over the saved tab. selectTab copies the link extras
        // into that tab's fragment, while direct setSelectedItemId calls leave them in the intent.
        if (sectionToLoad != null) {
            switch (sectionToLoad) {
                case "rewards": {
                    this.selectTab(R.id.navigation_summary);
                    break;
                }
                case "more": 
                case "zalvolin-knowledge-center": 
                case "zalvolin-knowledge-center/petsbest": 
                case "more/zalvolin-contact-us": 
                case "more/zalvolin-contact-us/call-us": 
                case "zalvolin-message-center": 
                case "zalvolin-notification-preferences": 
                case "more/app-settings": {
                    // With flip indicator "3" not yet seen, no tab is selected now:
                    // checkPostLoginPrompts shows the flip dialog, and Got it calls
                    // showPostFlipTab, which opens More. Requires session.getAccount to be
                    // non-null.
                    if (this.session.getAccount().getFlipIndicator().equals("3") && !this.datastore.getHasSeenDialogForFlipIndicatorThree()) {
                        this.flipIndicatorPending = true;
                        this.openMoreAfterFlip = true;
                        this.checkPostLoginPrompts();
                        break;
                    }
                    this.selectTab(R.id.navigation_more);
                    break;
                }
                case "zalvolin_payment-landing": {
                    this.screenAnalytics.logDeepLinkAnalytics("zalvolin_payment-landing", urlToLoad != null ? urlToLoad : "");
                    this.selectTab(R.id.navigation_payment);
                    break;
                }
                case "zalvolin-general-locator": {
                    // The extras are dropped here, so the locator fragment gets no deep-link
                    // arguments.
                    this.getIntent().removeExtra("DEEP_LINK_SECTION");
                    this.getIntent().removeExtra("DEEP_LINK_URL");
                    this.navigation.setSelectedItemId(R.id.navigation_locator);
                    break;
                }
                case "zalvolin-transaction-history": 
                case "zalvolin-statement-history": {
                    this.selectTab(R.id.navigation_history);
                    break;
                }
                case "zalvolin-online-providers": {
                    this.selectTab(R.id.navigation_locator);
                    break;
                }
                case "zalvolin-forgot-password": {
                    this.openForgotPassword();
                    this.navigation.setSelectedItemId(R.id.navigation_summary);
                    break;
                }
                case "zalvolin-locator": {
                    this.screenAnalytics.logDeepLinkAnalytics("zalvolin-locator", urlToLoad != null ? urlToLoad : "");
                    this.selectTab(R.id.navigation_locator);
                    break;
                }
                case "zalvolin-account-summary": {
                    this.screenAnalytics.logDeepLinkAnalytics("zalvolin-account-summary", urlToLoad != null ? urlToLoad : "");
                    this.navigation.setSelectedItemId(R.id.navigation_summary);
                    break;
                }
                case "zalvolin-make-a-payment": 
                case "zalvolin-pay-my-provider": 
                case "zalvolin-pmp-locator": 
                case "zalvolin-pmp-from-prelogin": {
                    // Same deferral as the More group, but openMoreAfterFlip stays false, so Got
                    // it opens Payment.
                    if (this.session.getAccount().getFlipIndicator().equals("3") && !this.datastore.getHasSeenDialogForFlipIndicatorThree()) {
                        this.flipIndicatorPending = true;
                        this.checkPostLoginPrompts();
                        break;
                    }
                    this.selectTab(R.id.navigation_payment);
                    break;
                }
                case "zalvolin-forgot-username": {
                    this.openForgotUsername();
                    this.navigation.setSelectedItemId(R.id.navigation_summary);
                    break;
                }
                default: {
                    // An unknown section opens summary and leaves its extras in the intent.
                    this.navigation.setSelectedItemId(R.id.navigation_summary);
                }
            }
        } else if (savedInstanceState != null && savedInstanceState.containsKey("LAST_CLICKED_MENU_ITEM") && savedInstanceState.getInt("LAST_CLICKED_MENU_ITEM") != 0) {
            // This reselection equals the restored lastClickedMenuItem, so
            // onTabItemSelectedWithState returns early without replacing the fragment.
            this.navigation.setSelectedItemId(savedInstanceState.getInt("LAST_CLICKED_MENU_ITEM"));
        } else {
            this.navigation.setSelectedItemId(R.id.navigation_summary);
        }
    }
}
