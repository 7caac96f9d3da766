/*
 * Hosts the multi-step pay-my-provider flow. It stacks step fragments in its child container and
 * owns the shared toolbar, progress bar, shadows and the main-action and cancel buttons, which
 * each step drives through the public setters. On view creation it picks the first step from the
 * flow type argument; in flow type 6 with a saved provider it first looks up patient details
 * through the SDK and routes to invoice details or payment details by the answer. The back button,
 * FAQ help and the cancel confirmation all work from the child back stack, the activity's global
 * container and the stage number set through setMenuMode.
 */
package com.welronor.cc.payment.pmp;

import com.welronor.cc.base.BaseApplication;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.cc.R;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment;
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment;
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment;
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment;
import com.welronor.cc.payment.pmp.success.PMPPaymentSuccessFragment;
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment;
import com.welronor.cc.utils.AccessibilityAnnouncer;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.synchronysdk.owcs.OWCSAnalytics;
import com.welronor.synchronysdk.owcs.OWCSCallback;
import com.welronor.synchronysdk.owcs.OWCSContentBlock;
import com.welronor.synchronysdk.owcs.OWCSContentOrigins;
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse;
import com.welronor.synchronysdk.owcs.OWCSPageSection;
import com.welronor.synchronysdk.owcs.OWCSPagesResponse;
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse;

import app.notification.PaymentDetails;
import app.notification.PaymentErrorFragment;

import java.util.Locale;
import java.util.Objects;

public class PMPFragment extends BaseFragment implements OWCSCallback {
    /**
     * Action run by the main button; the current step installs it, and handleBack also runs it on
     * the success screen.
     */
    private Runnable mainActionRunnable;
    /** The FAQ page, kept once fetched so later help taps skip the fetch. */
    private OWCSPageContentResponse faqPageContent;
    private final String defaultFlag = "FALSE";
    /**
     * Receives the patient-details lookup started in onViewCreated; each path restores the chrome
     * hidden there by hideDetailsUi and calls hideProgress.
     */
    private final PatientDetailsCallback patientDetailsCallback = new PatientDetailsCallback() {
        // Hides the banner shown in onPatientDetailsSuccess and pushes the invoice step built from
        // the response.
        private void showInvoiceDetails(final PatientDetailsResponse invoice) {
            PMPFragment.this.setInvoiceFoundVisible(false);
            PMPFragment.this.showFragment(InvoiceDetailsFragment.newInstance(invoice));
        }

        @Override
        public void onPatientDetailsFailure(PatientDetailsErrorResponse errorResponse) {
            // An empty string is stored through setSsn before falling back to the payment details
            // step.
            PMPFragment.this.saveTransactionString("");
            PMPFragment.this.showFragment(PmpPaymentDetailsFragment.newInstance());
            PMPFragment.this.showChrome();
            PMPFragment.this.hideProgress();
        }

        @Override
        public void onPatientDetailsSuccess(final PatientDetailsResponse patientDetailsResponse) {
            String missingItems = AppUtils.getMissingFieldsMessage(patientDetailsResponse);
            // The payment details step is chosen when the missing-fields message is non-empty or
            // the buy status flag is anything but "FALSE"; for example, flag "TRUE" with nothing
            // missing still goes here, and the message is saved first.
            if (!missingItems.isEmpty() || !patientDetailsResponse.getBuyStatusFlag().equals("FALSE")) {
                PMPFragment.this.saveTransactionString(missingItems);
                PMPFragment.this.showFragment(PmpPaymentDetailsFragment.newInstance());
                PMPFragment.this.showChrome();
                PMPFragment.this.hideProgress();
                return;
            }
            // Only a complete response with flag "FALSE" reaches this point.
            PMPFragment.this.setInvoiceFoundVisible(true);
            PMPFragment.this.savePatientDetails(patientDetailsResponse);
            // Leave the "invoice found" banner on screen before moving to the invoice details
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvoiceDetails(patientDetailsResponse);
                }
            }, 1500L);
            // The chrome comes back at once, while the banner stays for 1500 ms before the switch
            // to invoice details.
            PMPFragment.this.showChrome();
            PMPFragment.this.hideProgress();
        }
    };
    private ScrollView scrollView;
    /**
     * Stage from setMenuMode, 0 until a step sets it; at 0 the help icon is hidden and showHelp
     * does nothing, and the track methods pick their analytics event from it.
     */
    private int stage;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.button_container)
    LinearLayout buttonContainer;
    @BindView(R.id.btn_cancel)
    Button cancelButton;
    @BindView(R.id.invoiceFoundLayout)
    ConstraintLayout invoiceFoundLayout;
    @BindView(R.id.btn_main_action)
    Button mainActionButton;
    @BindView(R.id.pmp_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pmp_progress_container)
    FrameLayout progressContainer;
    @BindView(R.id.toolbar)
    ZalvoLinToolbar toolbar;
    @BindView(R.id.top_shadow)
    View topShadow;
    /**
     * Runs once: after the next layout pass it unregisters itself and sets the bottom shadow from
     * the measured scroll view, after which scrollChangedListener keeps it current.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            PMPFragment.this.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            PMPFragment.this.setBottomShadowVisible(PMPFragment.this.canScrollDown());
        }
    };
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = () -> updateBottomShadow();

    /**
     * Same read, change and persist sequence as savePatientDetails, on the transaction data held
     * by the datastore.
     */
    private void saveTransactionString(String transactionString) {
        PaymentDetails transactionData = this.datastore.getPmpTransactionData();
        transactionData.setSsn(transactionString);
        this.datastore.persistPmpTransactionData(transactionData);
    }

    /**
     * A null response leaves the stored data untouched.
     */
    private void savePatientDetails(PatientDetailsResponse response) {
        if (response != null) {
            PaymentDetails transactionData = this.datastore.getPmpTransactionData();
            transactionData.setPatientDetails(response);
            this.datastore.persistPmpTransactionData(transactionData);
        }
    }

    /**
     * The SDK answers through this class's OWCSCallback methods.
     */
    private void loadFaqPages() {
        showLoading();
        this.syfSdk.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "PMHB FAQs");
    }

    /**
     * Reads the value written by newInstance; a fragment created without arguments would have
     * getArguments return null.
     */
    private int getFlowType() {
        return getArguments().getInt("flow_type");
    }

    /**
     * Empty when no provider is saved.
     */
    private String getMerchantId() {
        if (hasPmpTransaction()) {
            return this.datastore.getPmpTransactionData().getProvider().getMerchantID();
        }
        return "";
    }

    /**
     * Names the back stack entries; handleBack looks up "invoice-details_tag" by name, and any
     * other fragment type gets an empty name.
     */
    private String getBackStackTag(Fragment fragment) {
        if (fragment instanceof ProviderSearchFragment) {
            return "provider_search_tag";
        }
        if (fragment instanceof PmpPaymentDetailsFragment) {
            return "transaction_details_tag";
        }
        if (fragment instanceof ChoosePromoFragment) {
            return "select-promo_tag";
        }
        if (fragment instanceof InvoiceDetailsFragment) {
            return "invoice-details_tag";
        }
        return "";
    }

    private boolean hasPmpTransaction() {
        return this.datastore.getPmpTransactionData().getProvider() != null;
    }

    /**
     * Buttons and progress are removed from layout, while the toolbar and top shadow go invisible
     * (4) and keep their space; showChrome reverses this.
     */
    private void hideDetailsUi() {
        setButtonContainerVisible(false);
        setProgressVisible(false);
        this.toolbar.setVisibility(4);
        this.topShadow.setVisibility(4);
    }

    /**
     * FAQ and error screens sit in the activity's global container rather than this fragment's
     * child container, so they are looked up on the activity's fragment manager.
     */
    private boolean isFaqShowing() {
        return requireActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_global) instanceof MobileAppFAQFragment;
    }

    private boolean isSpecialFlow() {
        return getFlowType() == 6;
    }

    private boolean isErrorShowing() {
        return requireActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_global) instanceof PaymentErrorFragment;
    }

    /**
     * This and the two checks below look at whichever step is on top of the child container.
     */
    private boolean isPaymentSuccessShowing() {
        return getChildFragmentManager().findFragmentById(R.id.pmp_fragment_container) instanceof PMPPaymentSuccessFragment;
    }

    private boolean isReviewShowing() {
        return getChildFragmentManager().findFragmentById(R.id.pmp_fragment_container) instanceof PaymentReviewFragment;
    }

    private boolean isTransactionDetailsShowing() {
        return getChildFragmentManager().findFragmentById(R.id.pmp_fragment_container) instanceof PmpPaymentDetailsFragment;
    }

    private void updateBottomShadow() {
        setBottomShadowVisible(canScrollDown());
    }

    private void onBackButtonClick(View view) {
        handleBack();
    }

    private void onMenuItemClick(View view) {
        showHelp();
    }

    /**
     * The flow type goes into the arguments, which Android keeps across fragment recreation;
     * getFlowType reads it back.
     */
    public static PMPFragment newInstance(int flowType) {
        Bundle args = new Bundle();
        args.putInt("flow_type", flowType);
        PMPFragment fragment = new PMPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Also true while no scroll view is attached
    private boolean canScrollDown() {
        ScrollView currentScrollView = this.scrollView;
        // Compares the bottom of the first child with the bottom of the visible area: child bottom
        // 1200, height 800 and scrollY 300 give 1200 > 1100, so content lies below and the shadow
        // shows; at scrollY 400 it is 1200 > 1200, false.
        return currentScrollView == null || currentScrollView.getChildAt(0).getBottom() > this.scrollView.getHeight() + this.scrollView.getScrollY();
    }

    private void showChrome() {
        setButtonContainerVisible(true);
        setProgressVisible(true);
        this.toolbar.setVisibility(0);
        this.topShadow.setVisibility(0);
    }

    private void showFaqContent() {
        // Uses only the first content block of the first section; an empty list there makes get(0)
        // throw IndexOutOfBoundsException.
        OWCSContentBlock block = (OWCSContentBlock) ((OWCSPageSection) this.faqPageContent.getPage().getSections().get(0)).getContentBlocks().get(0);
        MobileAppFAQFragment faqFragment = new MobileAppFAQFragment();
        faqFragment.setPageContents(block.getContents());
        OWCSAnalytics analytics = block.getAttributes().getAnalytics();
        faqFragment.setAnalytics(analytics);
        // The page view is logged only when the block carries analytics; the FAQ fragment receives
        // the value either way.
        if (analytics != null) {
            analytics().logOwcsPageView(analytics);
        }
        // Added on the activity's back stack in the global container, which is what isFaqShowing
        // detects and handleBack pops.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_global, faqFragment).addToBackStack(faqFragment.getTag()).commit();
    }

    private void trackCancelClick() {
        // The stage picks the event: 1 search provider, 2 invoice details, 4 enter details, 5
        // review, 9 promo detail; any other stage logs nothing.
        int i = this.stage;
        if (i == 1) {
            analytics().logSearchProviderClick("button", "cancel");
        } else if (i == 2) {
            analytics().logInvoiceDetailsClick("button", "cancel");
        } else if (i == 4) {
            analytics().logEnterDetailsClick("button", "cancel");
        } else if (i == 5) {
            analytics().logReviewClick("button", "cancel");
        } else if (i == 9) {
            analytics().logPromoDetailClick("button", "cancel");
        }
    }

    private void trackHelpClick() {
        // Same mapping as trackCancelClick plus stage 3, which logs a choose-promo event; stage 5
        // uses the attribution variant with an empty third value.
        int i = this.stage;
        if (i == 1) {
            analytics().logSearchProviderClick("button", "help");
        } else if (i != 2) {
            String str = "help";
            if (i == 3) {
                analytics().logChoosePromoClick("button", str, "");
            } else if (i == 4) {
                analytics().logEnterDetailsClick("button", str);
            } else if (i == 5) {
                analytics().logReviewClickWithAttribution("button", str, "");
            } else if (i == 9) {
                analytics().logPromoDetailClick("button", str);
            }
        } else {
            analytics().logInvoiceDetailsClick("button", "help");
        }
    }

    private void trackDoNotCancel() {
        // Only stages 2 and 5 log; stage 2 records "returntopmp".
        int i = this.stage;
        if (i != 2) {
            if (i == 5) {
                analytics().logReviewClick("button", "donotcancel");
                return;
            }
            return;
        }
        analytics().logInvoiceDetailsClick("button", "returntopmp");
    }

    private void trackCancelPayment() {
        // Only stages 2 and 5 log; stage 2 records "yescancel".
        int i = this.stage;
        if (i != 2) {
            if (i == 5) {
                analytics().logReviewClick("button", "cancelpayment");
                return;
            }
            return;
        }
        analytics().logInvoiceDetailsClick("button", "yescancel");
    }

    /**
     * Steps are added over one another, not replaced, so a pop reveals the previous step intact;
     * nothing happens while the fragment is not added to its activity.
     */
    public void showFragment(Fragment fragment) {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.pmp_fragment_container, fragment).addToBackStack(getBackStackTag(fragment)).commit();
        }
    }

    /**
     * The step on top after a stack change (one just shown, or the one a pop reveals) is told to
     * refresh: the MVVM steps set up the shared chrome and their data there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment top = getChildFragmentManager().findFragmentById(R.id.pmp_fragment_container);
            if (top instanceof com.welronor.cc.architecture.BaseFragment) {
                ((com.welronor.cc.architecture.BaseFragment) top).onRefresh();
            }
        });
    }

    /**
     * Leaving the flow before the payment went through starts the abandonment reminder; coming
     * back stops it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isPaymentSuccessShowing()) {
            this.notificationScheduler.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.notificationScheduler.stop();
    }

    /**
     * Resets the timeout and clears the stored transaction before handing back to the host, which
     * must be a PMPActivity for the cast to succeed.
     */
    public void exitPmpFlow() {
        this.timeoutManager.reset();
        this.datastore.clearPmpTransactionData();
        ((PMPActivity) getActivity()).handleBack(true);
    }

    /**
     * Order matters: overlays in the global container close first, then the success screen is
     * handled, then the child steps.
     */
    public void handleBack() {
        if (isFaqShowing() || isErrorShowing()) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (isPaymentSuccessShowing()) {
            onMainActionButtonClick();
        } else if (!isTransactionDetailsShowing() || getChildFragmentManager().getBackStackEntryCount() <= 1) {
            if (getChildFragmentManager().getBackStackEntryCount() == 1 || !getChildFragmentManager().popBackStackImmediate()) {
                this.datastore.clearInvoiceInfo();
                Intent intent = PMPActivity.createIntent(requireContext(), getFlowType());
                intent.setFlags(335544320);
                getActivity().startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } else if (Objects.equals(getChildFragmentManager().getBackStackEntryAt(getChildFragmentManager().getBackStackEntryCount() - 2).getName(), "invoice-details_tag") && isSpecialFlow()) {
            ((PMPActivity) getActivity()).handleBack(true);
        } else if (!Objects.equals(getChildFragmentManager().getBackStackEntryAt(getChildFragmentManager().getBackStackEntryCount() - 2).getName(), "invoice-details_tag") || isSpecialFlow()) {
            getChildFragmentManager().popBackStackImmediate();
        } else {
            // Outside flow type 6 with invoice details below, the pop is inclusive (flag 1) and
            // removes invoice details too: a stack of provider search, invoice details,
            // transaction details goes back to provider search.
            getChildFragmentManager().popBackStack("invoice-details_tag", 1);
        }
    }

    /**
     * Does nothing at stage 0; the FAQ page is fetched only the first time and then reused from
     * faqPageContent.
     */
    public void showHelp() {
        if (this.stage != 0) {
            trackHelpClick();
            if (this.faqPageContent != null) {
                showFaqContent();
            } else {
                loadFaqPages();
            }
        }
    }

    /**
     * 0 shows the back button; 4 hides it while it keeps its place in the toolbar.
     */
    public void setBackButtonVisible(boolean isVisible) {
        int i;
        ZalvoLinToolbar zalvoLinToolbar = this.toolbar;
        if (isVisible) {
            i = 0;
        } else {
            i = 4;
        }
        zalvoLinToolbar.getBackButton().setVisibility(i);
    }

    /**
     * This and the setters below remove the view from layout (8) when hidden.
     */
    public void setBottomShadowVisible(boolean isVisible) {
        this.bottomShadow.setVisibility(isVisible ? 0 : 8);
    }

    public void setButtonContainerVisible(boolean isVisible) {
        this.buttonContainer.setVisibility(isVisible ? 0 : 8);
    }

    public void setCancelButtonText(int resId) {
        this.cancelButton.setText(getResources().getString(resId));
    }

    public void setCancelButtonVisible(boolean isVisible) {
        this.cancelButton.setVisibility(isVisible ? 0 : 8);
    }

    /**
     * The click listener is set again on each call; stage 0 hides the help icon, any other stage
     * shows it, and the stage is recorded for showHelp and the track methods.
     */
    public void setMenuMode(int menuStage) {
        int i;
        ImageView menuItem = this.toolbar.getMenuItem();
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PMPFragment.this.onMenuItemClick(view);
            }
        });
        if (menuStage == 0) {
            i = 4;
        } else {
            i = 0;
        }
        menuItem.setVisibility(i);
        menuItem.setContentDescription("FAQ");
        this.stage = menuStage;
    }

    public void setInvoiceFoundVisible(boolean isVisible) {
        // Showing also logs the event, plays a beep and announces the banner text for
        // accessibility; hiding only removes the banner.
        if (isVisible) {
            analytics().logInvoiceFound();
            AppUtils.playBeep();
            TextView invoiceTextView = (TextView) this.invoiceFoundLayout.findViewById(R.id.invoiceFoundTextview);
            this.invoiceFoundLayout.setVisibility(0);
            invoiceTextView.announceForAccessibility(invoiceTextView.getText());
            return;
        }
        this.invoiceFoundLayout.setVisibility(8);
    }

    public void setMainActionEnabled(boolean isEnabled) {
        this.mainActionButton.setEnabled(isEnabled);
    }

    public void setMainActionText(int resId) {
        this.mainActionButton.setText(getResources().getString(resId));
    }

    /**
     * Steps install their own action here; null leaves the main button doing nothing.
     */
    public void setMainActionRunnable(Runnable runnable) {
        this.mainActionRunnable = runnable;
    }

    public void showProgress(int percent) {
        // For example, 40 is announced as "Pay My Provider process 40 percent complete", with the
        // number formatted for the default locale.
        AccessibilityAnnouncer.announce(getContext(), String.format(Locale.getDefault(), "Pay My Provider process %d percent complete", Integer.valueOf(percent)));
        // The bar animates from its current value to percent over 500 ms, after a 500 ms start
        // delay.
        ObjectAnimator animator = ObjectAnimator.ofInt(this.progressBar, "progress", percent).setDuration(500L);
        animator.setStartDelay(500L);
        animator.start();
    }

    public void setProgressVisible(boolean isVisible) {
        this.progressContainer.setVisibility(isVisible ? 0 : 8);
    }

    /**
     * A non-null view becomes the tracked one and gets both listeners; null detaches the scroll
     * listener from the tracked view and forgets it.
     */
    public void setScrollView(ScrollView newScrollView) {
        if (newScrollView != null) {
            this.scrollView = newScrollView;
            newScrollView.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
            this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        }
        if (newScrollView == null && this.scrollView != null) {
            this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            this.scrollView = null;
        }
    }

    public void setToolbarTitle(int resId) {
        this.toolbar.getTitle().setText(getResources().getString(resId));
    }

    /**
     * Logs the cancel tap, then asks for confirmation: confirming logs and leaves through
     * exitPmpFlow, declining only logs. The review step gets showDefaultDialog, every other step
     * showDefaultDialogWithButtons.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        trackCancelClick();
        DialogHelper.DialogListener listener = new DialogHelper.DialogListener() {
            @Override
            public void onPrimaryClicked(AlertDialog dialog) {
                super.onPrimaryClicked(dialog);
                PMPFragment.this.trackCancelPayment();
                PMPFragment.this.exitPmpFlow();
            }

            @Override
            public void onSecondaryClicked(AlertDialog dialog) {
                super.onSecondaryClicked(dialog);
                PMPFragment.this.trackDoNotCancel();
            }
        };
        if (isReviewShowing()) {
            this.dialogHelper.showDefaultDialog(getActivity(), listener);
        } else {
            this.dialogHelper.showDefaultDialogWithButtons(getActivity(), listener);
        }
    }

    /**
     * Injection runs before onViewCreated, which already uses datastore, syfSdk and analytics.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base services (session, datastore, analytics, SDK, timers) are filled from the graph.
        BaseApplication.getDaggerComponent().inject((BaseFragment) this);
        return inflater.inflate(R.layout.fragment_pmp, container, false);
    }

    /**
     * Also called by handleBack on the success screen.
     */
    @OnClick(R.id.btn_main_action)
    public void onMainActionButtonClick() {
        Runnable runnable = this.mainActionRunnable;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onOWCSFailure(String trackingId) {
        PaymentErrorFragment fragment = new PaymentErrorFragment();
        Bundle args = new Bundle();
        args.putString("TRACKING_ID", trackingId);
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_global, fragment).addToBackStack(fragment.getTag()).commit();
        hideProgress();
    }

    @Override
    public void onOWCSPageContentSuccess(OWCSPageContentResponse pageContents) {
        this.faqPageContent = pageContents;
        showFaqContent();
        hideProgress();
    }

    @Override
    public void onOWCSPagesSuccess(OWCSPagesResponse pagesResponse) {
        hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because every following line uses them.
        ButterKnife.bind(this, view);
        this.toolbar.setElevation(0.0f);
        this.toolbar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                PMPFragment.this.onBackButtonClick(clickedView);
            }
        });
        // Help icon in the toolbar's menu slot; its click listener is set by setMenuMode.
        this.toolbar.getMenuItem().setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.pmp_help_icon));
        // Flow type 6 with a saved provider looks up patient details; flow type 6 without one
        // starts at payment details; any other type starts at provider search.
        if (isSpecialFlow() && hasPmpTransaction()) {
            showLoading();
            hideDetailsUi();
            String zip = getAccount().getZipcode();
            // The zip is cut to its first five characters, so "12345-6789" becomes "12345"; four
            // or fewer characters send an empty string.
            this.syfSdk.getPatientDetails(this.patientDetailsCallback, getAccount().getFirstName(), getAccount().getLastName(), zip.length() > 4 ? zip.substring(0, 5) : "", getMerchantId());
        } else if (isSpecialFlow()) {
            showFragment(PmpPaymentDetailsFragment.newInstance());
        } else {
            showFragment(ProviderSearchFragment.newInstance());
        }
    }
}
