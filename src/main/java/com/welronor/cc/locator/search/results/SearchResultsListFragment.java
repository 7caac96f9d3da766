/*
 * Shows a paged list of provider search results passed in as JSON arguments. From the list the
 * user can open a provider, save it as a favorite, call it, get directions, visit its website or
 * start a payment. onViewCreated parses the first page and the choice tracker from the arguments.
 * Scrolling near the end raises the tracker's page and asks the search client for more, and the
 * success or failure callbacks append rows or change the list footer. In the pay flows, a tap on a
 * provider opens a dialog instead of the details screen. Paying stores a transaction in the
 * datastore and requests patient details from the SDK, and the reply is handed to the PMP fragment
 * found by tag.
 */
package com.welronor.cc.locator.search.results;

import kotlin.Unit;

import app.ui.binding.ProfileBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import providers.ProviderActionListener;

import app.component.TrackingEvent;
import app.notification.PaymentDetails;
import app.tags.TagManager;

import favorites.FavoriteToggleListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.ViewExtensionsKt;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment;
import com.welronor.cc.locator.search.LocatorDialog;
import com.welronor.cc.locator.search.LocationChoicesTracker;
import com.welronor.cc.payment.pmp.PMPFragment;
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment;
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment;
import com.welronor.cc.persistence.FavoritesError;
import com.welronor.cc.utils.AddressFormatter;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.webservices.pmp.models.ConfigurationProperties;
import com.welronor.cc.webservices.pmp.models.PMPConfiguration;
import com.welronor.cc.webview.WebViewActivity;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import search.ProviderSearchListener;

/**
 * Implements all these listener interfaces so the adapter, datastore, search client and SDK call
 * back into this one fragment. The adapter is given this instance three times, once for each of
 * its listeners.
 */
@Instrumented
public class SearchResultsListFragment extends BaseFragment implements FavoriteToggleListener, ProviderActionListener, LoadMoreListener, FavoritesError, ProviderSearchListener, PatientDetailsCallback {
    /**
     * Buy status value which, together with an empty missing-fields message, sends a
     * patient-details reply straight to invoice details.
     */
    private final String BUY_STATUS_FLAG = "FALSE";
    @BindView(R.id.rvCrossRef)
    RecyclerView recyclerView;
    @Inject
    TagManager analytics;
    /**
     * Set to true when a load-more request is sent and cleared only in onProviderSearchSuccess.
     */
    private boolean loadingMore = false;
    /**
     * Page last requested. loadMore raises it by one per request and stops at the response's max
     * page.
     */
    private int currentPage;
    /**
     * Tracker parsed in onViewCreated. loadMore changes its page, and this is the object sent to
     * the search client.
     */
    private LocationChoicesTracker searchState;
    private ProviderResultsAdapter adapter;
    /**
     * Accumulated results: the first page from the arguments, with later pages merged in through
     * plus. onViewCreated fills it only when it is null, so it survives a recreated view.
     */
    private ProviderSearchResponse searchResponse;
    /**
     * The provider dialog now showing, or the last one shown. Each showProviderDialog call
     * replaces it.
     */
    private Dialog dialog;
    private CheckBox favoriteCheckBox;
    /**
     * Set once a page arrives with no further pages after it. The end footer is then shown.
     */
    private boolean lastPage;
    ProviderListViewModel viewModel;

    /**
     * Stores the three strings under the argument keys that getSearchResults, getSearchState and
     * getSearchQuery read back. Either JSON string may be empty, in which case a default object is
     * used.
     */
    public static SearchResultsListFragment newInstance(final String searchResults,
                                                        final String choices,
                                                        final String searchQuery) {
        final Bundle b = new Bundle();
        b.putString("choice_tracker", choices);
        b.putString("search_results", searchResults);
        b.putString("search_query", searchQuery);

        final SearchResultsListFragment f = new SearchResultsListFragment();
        f.setArguments(b);

        return f;
    }

    /**
     * Reacts to the view model's pagination state. An Error shows a got-it dialog whose button
     * unchecks any tracked favorite checkbox and returns the model to idle. Loading is hidden for
     * every state.
     */
    private void handleViewState(final PaginationState state) {
        if (state instanceof PaginationState.Loading) {
            hideLoading();
        } else if (state instanceof PaginationState.Error) {
            final DialogHelper.DialogListener clickListener =
                    new DialogHelper.DialogListener() {
                        @Override
                        public void onPrimaryClicked(final AlertDialog alertDialog) {
                            super.onPrimaryClicked(alertDialog);

                            if (favoriteCheckBox != null) {
                                favoriteCheckBox.setChecked(false);
                            }
                            viewModel.setIdle();
                        }
                    };

            dialogHelper.showGotItDialog((BaseActivity) getActivity(),
                    clickListener,
                    getString(R.string.error_processing),
                    null,
                    getString(R.string.webservices_broken));
        }
        hideLoading();
    }

    /**
     * Parses a new tracker from the arguments on every call, so page changes made on the
     * searchState field never appear in its result. An empty or absent string gives a default
     * tracker.
     */
    private LocationChoicesTracker getSearchState() {
        LocationChoicesTracker type = new LocationChoicesTracker();

        final String trackerJson = requireArguments().getString("choice_tracker", "");

        if (!trackerJson.isEmpty()) {
            type = GsonInstrumentation.fromJson(new Gson(), trackerJson, LocationChoicesTracker.class);
        }

        return type;
    }

    private String getSearchQuery() {
        return requireArguments().getString("search_query");
    }


    /**
     * An empty or absent string gives an empty default response instead of a parse.
     */
    private ProviderSearchResponse getSearchResults() {
        ProviderSearchResponse type = new ProviderSearchResponse();

        final String json = requireArguments().getString("search_results", "");
        if (!json.isEmpty()) {
            type = GsonInstrumentation.fromJson(new Gson(), json, ProviderSearchResponse.class);
        }

        return type;
    }

    /**
     * Puts the details screen in the activity's base container and adds it to the back stack, so
     * Back returns to this list.
     */
    private void showDetails(final Provider provider) {
        final Fragment f = LocationDetailsFragment
                .newInstance(provider, getSearchState().getFlowType(), true);

        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_base, f)
                .addToBackStack(f.getTag()).commit();
    }

    /**
     * Flow types 8, 9 and 10 take the pay path, where a tap opens the provider dialog instead of
     * the details screen.
     */
    private boolean isPmpChoice() {
        final int flow = getSearchState().getFlowType();

        return flow == 8 ||
                flow == 9 ||
                flow == 10;
    }

    /**
     * Finds the PMP host by tag. The pay methods below call it without a null check, so they need
     * that fragment to be present.
     */
    private PMPFragment getPmpFragment() {
        return (PMPFragment) requireActivity().getSupportFragmentManager()
                .findFragmentByTag("pmp_fragment_tag");
    }

    /**
     * Puts the PMP host's toolbar, buttons and progress back to their state for the results list
     * when the user returns from payment.
     */
    private void resetPmpFragment() {
        final PMPFragment pmpFragment = getPmpFragment();
        // reset pmp fragment
        pmpFragment.setToolbarTitle(R.string.title_pay_my_provider);
        pmpFragment.setButtonContainerVisible(false);
        pmpFragment.setScrollView(null);
        pmpFragment.showProgress(25);
        pmpFragment.setMenuMode(3);
        pmpFragment.setBottomShadowVisible(false);
    }

    /**
     * Compares against the provider already stored on the transaction. If no provider is stored,
     * the merchant counts as different.
     */
    private Boolean isCurrentMerchant(final String merchantId) {
        Provider p = datastore.getPmpTransactionData().getProvider();

        if (p == null) {
            return Boolean.FALSE;
        }

        return Objects.equals(p.getMerchantID(), merchantId);
    }

    /**
     * Logs the cancel and closes the dialog, rebinding the list so row state stays current.
     */
    private void onCancelClicked(final int flow, final Provider provider, final View v) {
        getAnalyticsManager().logSearchResultClick(flow,
                provider.getMerchantID(),
                "button",
                "cancel");

        dismissDialog(true);
    }

    /**
     * Closes the dialog first. For pay-enabled providers, the stored transaction is cleared unless
     * it is pending review or belongs to the same merchant. The provider is then saved, the list
     * is hidden and patient details are requested, with the reply arriving in
     * onPatientDetailsSuccess or onPatientDetailsFailure. For other providers this button reads
     * Close and only logs.
     */
    private void onPayClicked(final Provider provider, final int flow, final View v) {
        dismissDialog(true);

        if (provider.isPayMyProviderEnabled()) {
            getAnalyticsManager().logSearchResultClick(flow,
                    provider.getMerchantID(),
                    "button",
                    "paythisprovider");

            // Keeping the stored data lets a review in progress, or a draft for the same provider,
            // carry over.
            if (!datastore.getPmpTransactionData().isPendingReview() &&
                    !isCurrentMerchant(provider.getMerchantID())) {
                datastore.clearPmpTransactionData();
            }
            savePmpTransaction(provider);

            recyclerView.setVisibility(View.GONE);
            showLoading();
            String zip = getAccount().getZipcode();
            // Only the first five characters are sent, so "12345-6789" becomes "12345". A code
            // shorter than five characters is sent as an empty string.
            if (zip.length() > 4) {
                zip = zip.substring(0, 5);
            } else {
                zip = "";
            }

            syfSdk.getPatientDetails(this,
                    getAccount().getFirstName(), getAccount().getLastName(), zip, provider.getMerchantID());

        } else {
            getAnalyticsManager().logSearchResultClick(flow,
                    provider.getMerchantID(),
                    "button",
                    "close");
        }
    }

    private void onCallClicked(final Provider provider, final View callView) {
        callProvider(provider);
    }

    private void onDirectionsClicked(final Provider provider, final View directionsView) {
        openDirections(provider);
    }

    private void onWebsiteClicked(final Provider provider, final View providerWebAddressView) {
        openWebsiteOrBrowser(provider);
    }

    /**
     * The click lands on the frame container, so the checkbox is flipped here by hand and its new
     * state decides between saving and removing. Unlike the list toggle, there is no check on the
     * favorites count.
     */
    private void onFavoriteToggled(final ProfileBinding profileBinding,
                                   final Provider provider, final View v) {
        profileBinding.enabledCheck.setChecked(!profileBinding.enabledCheck.isChecked());

        if (profileBinding.enabledCheck.isChecked()) {
            getAnalyticsManager().logSearchResultClick(getSearchState().getFlowType(),
                    provider.getMerchantID(),
                    "link",
                    "addfavorite");

            analytics.sendEvent(TrackingEvent.PROVIDER_LOCATOR_FAVORITE_SAVED.getEventName(), java.util.Collections.emptyList(), "1.00");
            datastore.persistFavorite(this, provider);
        } else {
            getAnalyticsManager().logSearchResultClick(getSearchState().getFlowType(),
                    provider.getMerchantID(),
                    "link",
                    "removefavorite");

            datastore.removeFavorite(provider);
        }

        // Gives the long-press haptic as feedback, since the checkbox itself was not tapped.
        profileBinding.enabledCheck.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * Runs after the delay set in onPatientDetailsSuccess. It hides the invoice-found indicator
     * and shows the invoice details screen.
     */
    private void onPatientDetailsReady(final PatientDetailsResponse details) {
        getPmpFragment().setInvoiceFoundVisible(false);
        getPmpFragment().showFragment(InvoiceDetailsFragment.newInstance(details));
    }

    /**
     * Focuses and scrolls to the given adapter position only if its view holder is currently laid
     * out. If the row is not bound, nothing happens.
     */
    private void focusPosition(final int minRecord) {
        final RecyclerView.ViewHolder itemView =
                recyclerView.findViewHolderForAdapterPosition(minRecord);

        if (itemView != null) {
            itemView.itemView.setFocusableInTouchMode(true);
            itemView.itemView.requestFocus();
            recyclerView.scrollToPosition(minRecord);
        }
    }

    /**
     * Builds and shows the pay-flow dialog for one provider. For providers without payment
     * enabled, the cancel button is hidden and the pay button is relabelled Close, so a tap
     * reaches the close branch of onPayClicked.
     */
    private void showProviderDialog(final Provider provider) {
        final ProfileBinding profileBinding = ProfileBinding.inflate(getLayoutInflater());
        final NestedScrollView root = profileBinding.getRoot();
        final ScrollView scrollView = profileBinding.scrollView;

        AppUtils.setButtonAccessibilityDelegate(profileBinding.timeText,
                profileBinding.valueText,
                profileBinding.codeText,
                profileBinding.panelLayout,
                profileBinding.priceText);

        AppUtils.setAccessibilityDescription(profileBinding.actionLayout,
                getString(R.string.payment_options));

        if (!provider.isPayMyProviderEnabled()) {
            profileBinding.timeText.setVisibility(View.VISIBLE);
            profileBinding.valueText.setVisibility(View.GONE);
            profileBinding.priceText.setText(R.string.button_close);
            profileBinding.separator.setVisibility(View.VISIBLE);
        } else {
            profileBinding.timeText.setVisibility(View.GONE);
        }

        // Runs once, after the first layout. It shows the divider only if the content can scroll
        // up or down, then removes itself so it does not run on every layout pass.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        boolean canScroll =
                                scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1);
                        profileBinding.divider.setVisibility(canScroll ? View.VISIBLE : View.GONE);
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        profileBinding.nameText.setText(provider.getName());
        profileBinding.titleText.setText(provider.getAddress1());
        profileBinding.subtitleText.setText(
                AddressFormatter.formatCityStateZip(
                        provider.getCity(), provider.getState(), provider.getZip5()));

        // A provider with no distance hides the label. Otherwise both the visible text and the
        // spoken description are set.
        if (provider.getDistance() == null) {
            profileBinding.labelText.setVisibility(View.GONE);
        } else {
            profileBinding.labelText.setContentDescription(
                    getString(R.string.tooltip_distance, provider.getDistance()));
            profileBinding.labelText.setText(
                    AddressFormatter.formatDistance(requireContext(), provider.getDistance()));
        }
        bindDoctors(provider, profileBinding, scrollView);
        bindFavorite(provider, profileBinding);
        profileBinding.bodyLayout.setBackground(getResources().getDrawable(R.drawable.shape_message, null));
        bindClickListeners(provider, profileBinding, searchState.getFlowType());

        // A null short website hides the website row, along with its click target.
        if (provider.getWebsiteShort() == null) {
            profileBinding.panelLayout.setVisibility(View.GONE);
        } else {
            profileBinding.codeText.setText(provider.getWebsiteShort());
        }

        // An empty or null phone hides the phone text. Otherwise the text is given a spoken
        // description naming the number.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(provider.getPhone())) {
            profileBinding.phoneText.setText(provider.getPhone());
            profileBinding.phoneText.setContentDescription(String.format("call provider at %s", provider.getPhone()));
        } else {
            profileBinding.phoneText.setVisibility(View.GONE);
        }

        dialog = new Dialog(requireActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE. Because the dialog is not cancelable, it closes
        // only through its buttons or dismissDialog.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(root);

        final Window window = dialog.getWindow();
        // -1 by -2 is MATCH_PARENT wide by WRAP_CONTENT high, and gravity 17 is Gravity.CENTER.
        window.setLayout(-1, -2);
        window.setGravity(17);

        dialog.show();
    }

    /**
     * Applies the provider's limits to the session PMP config first. It then records the provider
     * and the tracker's search code on the stored transaction and persists it.
     */
    private void savePmpTransaction(final Provider provider) {
        applyPmpConfiguration(provider);

        final PaymentDetails transaction = datastore.getPmpTransactionData();
        transaction.setProvider(provider);
        transaction.setProfessionId(searchState.getSearchCode());

        datastore.persistPmpTransactionData(transaction);
    }

    /**
     * Replaces the session PMP properties with a new object. Where present, the provider's pre-pay
     * date cap, payment cap and post-pay date cap override future days, max amount and past days.
     * Min amount and promo threshold are always copied across. For example, a payment cap of 500
     * gives a max amount of "500", while a null cap keeps the current value.
     */
    private void applyPmpConfiguration(final Provider provider) {
        final PMPConfiguration pmpConfiguration = session.getPmpConfig();
        final ConfigurationProperties properties = session.getPmpConfig().getConfigurationProperties();

        if (provider != null) {
            final ConfigurationProperties newProps = new ConfigurationProperties();
            newProps.setFutureValidDays(provider.getPrePayDateCap() != null ?
                    String.valueOf(provider.getPrePayDateCap()) : properties.getFutureValidDays());
            newProps.setMaxValidAmount(provider.getPaymentCap() != null ?
                    String.valueOf(provider.getPaymentCap()) : properties.getMaxValidAmount());
            newProps.setMinValidAmount(properties.getMinValidAmount());
            newProps.setPromoThreshold(properties.getPromoThreshold());
            newProps.setPastValidDays(provider.getPostPayDateConsumerCap() != null ?
                    String.valueOf(provider.getPostPayDateConsumerCap()) : properties.getPastValidDays());

            pmpConfiguration.setConfigurationProperties(newProps);
        }
    }

    /**
     * Gives the adapter its own copy of the first page, so adding providers never changes the
     * response's list.
     */
    private void setupResults() {
        final List<Provider> results = searchResponse.getResults();
        adapter = new ProviderResultsAdapter(searchState.getFlowType(),
                new ArrayList<>(results),
                getSearchQuery(),
                this, this, this);
        recyclerView.setAdapter(adapter);

        // When fewer rows were delivered than exist, for example 20 of 45, a loading footer allows
        // paging. Otherwise the end footer is shown at once.
        if (results.size() < searchResponse.getTotalResults()) {
            adapter.addLoadingFooter();
        } else {
            adapter.addEndFooter();
        }

        // Further pages are requested only through this listener. The reply comes back in
        // onProviderSearchSuccess or onProviderSearchFailure.
        recyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public boolean isLoading() {
                return lastPage;
            }

            @Override
            public boolean isLastPage() {
                return loadingMore;
            }

            public int getMaxPage() {
                return searchResponse.getMaxPage();
            }

            @Override
            protected void loadMore() {
                // No request is sent once currentPage reaches the max page, so scrolling at the
                // end does nothing.
                if (currentPage < getMaxPage()) {
                    recyclerView.announceForAccessibility(getString(R.string.loading_accessibility));
                    loadingMore = true;

                    // The page is written into the shared tracker, because reloadSearch sends that
                    // object.
                    final LocationChoicesTracker tracker = searchState;
                    currentPage++;
                    tracker.setPage(currentPage);

                    reloadSearch();
                }
            }
        });
        recyclerView.addItemDecoration(
                AppUtils.createDividerDecoration(recyclerView.getContext(),
                        recyclerView.getLayoutManager(), false));
    }

    /**
     * With forceUpdate, the adapter is rebound so rows reflect favorite or payment changes made in
     * the dialog. onPause passes false, so only the dialog is closed.
     */
    private void dismissDialog(final boolean forceUpdate) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (forceUpdate && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindFavorite(final Provider provider, final ProfileBinding profileBinding) {
        // The checkbox starts from whether the stored favorites contain this provider, which uses
        // Provider equality.
        profileBinding.enabledCheck.setChecked(datastore.getFavorites().contains(provider));

        profileBinding.frameContainer.setOnClickListener(
                (v) -> onFavoriteToggled(profileBinding, provider, v));
    }

    /**
     * Connects each dialog area to its handler. The flow is captured when the dialog opens, so
     * analytics log that value.
     */
    private void bindClickListeners(final Provider provider,
                                    final ProfileBinding profileBinding,
                                    final int flow) {
        profileBinding.valueText.setOnClickListener((v) -> onCancelClicked(flow, provider, v));
        profileBinding.priceText.setOnClickListener((v) -> onPayClicked(provider, flow, v));
        profileBinding.actionLayout.setOnClickListener((v) -> onCallClicked(provider, v));
        profileBinding.topLayout.setOnClickListener((v) -> onDirectionsClicked(provider, v));
        profileBinding.panelLayout.setOnClickListener((v) -> onWebsiteClicked(provider, v));
    }

    /**
     * If the list is non-empty and joins to non-blank text, it shows the joined names, adds one
     * styled text view per doctor to the button row, and uses the taller 500 height. Otherwise it
     * hides both doctor sections and uses 400.
     */
    private void bindDoctors(final Provider provider,
                             final ProfileBinding self, final ScrollView scrollView) {
        final List<String> doctors = provider.getDoctors();
        final String stringDoctorNames = AppUtils.joinStrings(provider.getDoctors()).trim();

        final ViewGroup.LayoutParams lp = scrollView.getLayoutParams();

        if (doctors != null && !doctors.isEmpty() &&
                !stringDoctorNames.isEmpty()) {
            self.hintText.setText(stringDoctorNames);
            lp.height = ViewExtensionsKt.toPixels(500);

            final ViewGroup container = self.buttonRow;

            for (String d : doctors) {
                final TextView tv = new TextView(getContext());
                tv.setTextColor(getResources()
                        .getColor(R.color.tabPrimary, getContext().getTheme()));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setText(d);
                container.addView(tv);
            }
        } else {
            self.hintText.setVisibility(View.GONE);
            self.footerLayout.setVisibility(View.GONE);
            lp.height = ViewExtensionsKt.toPixels(400);
        }
        scrollView.setLayoutParams(lp);
    }

    /**
     * Sends the shared tracker, at its current page, to the search client. Results reach this
     * fragment only while it is registered.
     */
    private void reloadSearch() {
        providerSearchClient.searchProviders(searchState);
    }

    /**
     * Repeats the page already set on the tracker, since loadMore raised it before the failed
     * request.
     */
    @Override
    public void onRetryRequested() {
        reloadSearch();
    }

    /**
     * Logs the selection, then opens the pay dialog in pay flows or the details screen otherwise.
     */
    @Override
    public void onProviderSelected(final Provider provider) {
        getAnalyticsManager().logSearchResultsListClick(searchState.getFlowType(),
                provider.getMerchantID(),
                "button",
                "selectprovider");

        if (isPmpChoice()) {
            getAnalyticsManager().logProviderDetailsPage(searchState.getFlowType(), provider.getMerchantID());

            showProviderDialog(provider);
        } else {
            showDetails(provider);
        }
    }

    /**
     * When exactly 20 favorites are already stored, the view model moves to retry instead of
     * saving. The feedback hook and the saved event still run in both cases. The merchant ID is
     * logged as empty here.
     */
    @Override
    public void onFavoriteToggled(final Provider provider, final boolean isChecked) {
        if (isChecked) {
            getAnalyticsManager().logSearchResultsListClick(getSearchState().getFlowType(),
                    "",
                    "link",
                    "addfavorite");

            if (datastore.getFavorites().size() == 20) {
                viewModel.setRetry();
            } else {
                datastore.persistFavorite(this, provider);
            }

            if (datastore.isQualtricsEnabled()) {
                this.inAppFeedbackRepository.onFavorite();
            }
            analytics.sendEvent(TrackingEvent.PROVIDER_LOCATOR_FAVORITE_SAVED.getEventName(), java.util.Collections.emptyList(), "1.00");
        } else {
            getAnalyticsManager().logSearchResultsListClick(getSearchState().getFlowType(),
                    "",
                    "link",
                    "removefavorite");
            datastore.removeFavorite(provider);
        }
    }

    /**
     * Called when the user returns from payment. It registers for search callbacks again and, in
     * pay flows, restores the PMP host and shows the list that onPayClicked hid.
     */
    public void onPaymentReturn() {
        providerSearchClient.register(this);

        if (isPmpChoice()) {
            resetPmpFragment();

            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the call, then hands the phone number to the dialer helper.
     */
    public void callProvider(final Provider provider) {
        getAnalyticsManager().logSearchResultClick(getSearchState().getFlowType(),
                provider.getMerchantID(),
                "link",
                "callprovider");

        AppUtils.dialPhone(requireContext(), provider.getPhone());
    }

    public void openDirections(final Provider provider) {
        getAnalyticsManager().logSearchResultClick(getSearchState().getFlowType(),
                provider.getMerchantID(),
                "link",
                "providerdirections");

        // For example, latitude 40.1, longitude -75.2 and address lines "1 Main St" and "Suite 2"
        // give geo:40.1,-75.2?q=1 Main St Suite 2.
        Uri gmmIntentUri = Uri.parse("geo:"
                + provider.getLatitude() + "," + provider.getLongitude() + "?q="
                + provider.getAddress1() + " " + provider.getAddress2());
        // Create a Uri from an intent string. Use the result to create an Intent.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    public void openWebsiteOrBrowser(final Provider provider) {
        getAnalyticsManager().logSearchResultClick(getSearchState().getFlowType(),
                provider.getMerchantID(),
                "link",
                "providerwebsite");

        if (provider.getWebsite().contains("http://")) {
            new LocatorDialog(getLayoutInflater())
                    .setHeaderImageVisible(true)
                    .addText(getString(R.string.content_leave_app))
                    .setPrimaryText(getString(R.string.button_stay_here))
                    .setPrimaryClickListener((dialogProvider) ->
                            openWebsite(provider, dialogProvider))
                    .setSecondaryText(getString(R.string.button_no_thanks))
                    .show();
        } else {
            startActivity(WebViewActivity.newIntent(getContext(),
                    provider.getWebsite(), provider.getName(), 6));
        }
    }

    /**
     * Returns Unit because the dialog's click listener is a Kotlin function type. The dialog is
     * dismissed after the view intent starts.
     */
    private Unit openWebsite(final Provider provider, final DialogInterface dialogProvider) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(provider.getWebsite())));
        dialogProvider.dismiss();

        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the list layout. Binding and setup wait for onViewCreated.
        return inflater.inflate(R.layout.recyclerview_sign_search, container, false);
    }


    /**
     * Blanks the SSN field on the stored transaction and persists it, then sends the user to the
     * manual payment details screen. The error text goes to the breadcrumbs.
     */
    @Override
    public void onPatientDetailsFailure(final PatientDetailsErrorResponse patientDetailsErrorResponse) {
        final PaymentDetails transaction = datastore.getPmpTransactionData();
        transaction.setSsn("");
        datastore.persistPmpTransactionData(transaction);

        getPmpFragment().showFragment(PmpPaymentDetailsFragment.newInstance());
        AnalyticLogger.leaveBreadcrumb("Patient Details Failure " + patientDetailsErrorResponse.toString());

        hideLoading();
    }

    /**
     * Expects at least one patient record, since the first one is read for a breadcrumb. A reply
     * with no missing fields and buy status FALSE is stored on the transaction, and invoice
     * details follow through onPatientDetailsReady. Otherwise the missing-fields message is stored
     * in the SSN field and the payment details screen is shown.
     */
    @Override
    public void onPatientDetailsSuccess(final PatientDetailsResponse patientDetailsResponse) {
        AnalyticLogger.leaveBreadcrumb(patientDetailsResponse.getPatientRecords().get(0).getFirstName());

        final String missingFields = AppUtils.getMissingFieldsMessage(patientDetailsResponse);

        AnalyticLogger.leaveBreadcrumb(missingFields);

        final PaymentDetails transaction = datastore.getPmpTransactionData();

        if (missingFields.isEmpty() && patientDetailsResponse.getBuyStatusFlag().equals(BUY_STATUS_FLAG)) {
            transaction.setPatientDetails(patientDetailsResponse);
            datastore.persistPmpTransactionData(transaction);

            // show the invoice details after a 1.5 second delay
            getPmpFragment().setInvoiceFoundVisible(true);
            new Handler().postDelayed(() -> onPatientDetailsReady(patientDetailsResponse), 1500);

        } else {
            transaction.setSsn(missingFields);
            datastore.persistPmpTransactionData(transaction);
            getPmpFragment().showFragment(PmpPaymentDetailsFragment.newInstance());
        }

        hideLoading();
    }

    /**
     * Stops search callbacks and closes the dialog without rebinding the list.
     */
    @Override
    public void onPause() {
        super.onPause();

        providerSearchClient.unregister(this);

        dismissDialog(false);
    }

    /**
     * Turns the footer into an error row. currentPage stays raised, so onRetryRequested asks for
     * the same page again.
     */
    @Override
    public void onProviderSearchFailure(int errorCode, String englishMessage) {
        adapter.updateFooter(true, getString(R.string.error_network));
    }

    /**
     * Example: a page with min record 21 removes the loading footer and appends its rows. If more
     * pages remain, it restores the loading footer and after 500 ms focuses adapter position 20,
     * the first new row. Otherwise lastPage is set and the end footer is shown.
     */
    @Override
    public void onProviderSearchSuccess(ProviderSearchResponse providerSearchResponse) {
        adapter.removeLoadingFooter();
        loadingMore = false;

        searchResponse.plus(providerSearchResponse);
        adapter.addProviders(providerSearchResponse.getResults());

        if (currentPage < providerSearchResponse.getMaxPage()) {
            // Min record is 1-based, while adapter positions are 0-based.
            final int minRecord = providerSearchResponse.getMinRecord() - 1;
            recyclerView.postDelayed(
                    () ->
                            focusPosition(minRecord),
                    500);
            adapter.addLoadingFooter();
        } else {
            lastPage = true;
            adapter.addEndFooter();
        }
    }

    /**
     * Search callbacks are received from here until onPause or onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        providerSearchClient.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        providerSearchClient.unregister(this);
    }

    /**
     * Injection and view binding must run before analytics or recyclerView are used. The response
     * is loaded only when null, so a recreated view keeps the merged pages, while the tracker is
     * parsed again from the arguments. setupResults needs both of them.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseApplication.getDaggerComponent().inject(this);
        ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(this).get(ProviderListViewModel.class);

        if (searchResponse == null) {
            searchResponse = getSearchResults();
        }

        searchState = getSearchState();
        searchState.toString();

        currentPage = searchResponse.getMinRecord();

        if (datastore.isQualtricsEnabled()) {
            Qualtrics.instance().registerViewVisit("provider search results");
        }

        getAnalyticsManager().logSearchResultsPage(searchState.getFlowType());

        setupResults();

        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.getState()
                .observe(getViewLifecycleOwner(),
                        (s) -> handleViewState((PaginationState) s));
    }

    /**
     * Called when the datastore reports a favorites failure. Unlike the pagination error, this
     * leaves the view model state unchanged.
     */
    @Override
    public void triggerFavoritesError(int errorCode, Provider p) {
        final DialogHelper.DialogListener clickListener =
                new DialogHelper.DialogListener() {
                    @Override
                    public void onPrimaryClicked(final AlertDialog alertDialog) {
                        super.onPrimaryClicked(alertDialog);

                        if (favoriteCheckBox != null) {
                            favoriteCheckBox.setChecked(false);
                        }
                    }
                };
        dialogHelper.showGotItDialog((BaseActivity) getActivity(),
                clickListener,
                getString(R.string.error_processing),
                null,
                getString(R.string.webservices_broken));
    }
}
