/*
 * Screen listing provider search results in a tabbed ViewPager, with a toolbar whose back button
 * pops the fragment back stack. onViewCreated binds the views, injects dependencies, connects the
 * pager adapter to the tabs and installs a tab listener. When a tab is selected, the listener logs
 * analytics and optional Qualtrics visits for the presenter's current search request.
 * onRefreshData redraws the pages once the adapter exists.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.providersearch.SolidService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.locator.search.form.ProviderSearchController;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import javax.inject.Inject;

public class SearchResultsFragment extends BaseFragment {

    private SearchResultsPagerAdapter pagerAdapter;

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.shadow) View shadow;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.toolbar) ZalvoLinToolbar toolbar;
    @Inject ProviderSearchController presenter;

    /**
     * The results JSON is stored under the "search_results" argument key; the pages read the
     * results from the presenter's cache.
     */
    public static SearchResultsFragment newInstance(String searchResults) {
        Bundle args = new Bundle();
        args.putString("search_results", searchResults);
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing before onViewCreated has created the adapter.
     */
    public void onRefreshData() {
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void onBackClicked(View v) {
        onCloseClick();
    }

    private void onCloseClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.provider_search_results_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound and dependencies injected before the toolbar, pager and presenter
        // below are used.
        ButterKnife.bind(this, view);
        getAppComponent().inject(this);

        toolbar.getTitle().setText(getText(R.string.search_results_title));
        toolbar.getBackButton().setOnClickListener(this::onBackClicked);
        toolbar.setElevation(0);

        // Draws the shadow above its sibling views.
        shadow.bringToFront();

        pagerAdapter = new SearchResultsPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // Added after setupWithViewPager, so the tab chosen during setup sends no analytics; only
        // later selections do.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 is treated as the results list and any other position as the map.
                // Example: selecting position 1 logs a list click with target "map", an optional
                // Qualtrics "search results map" visit and the location page view.
                int position = tab.getPosition();
                SolidService.SearchRequest request = presenter.getCurrentRequest();
                // Nothing is logged when there is no current request.
                if (request == null) {
                    return;
                }

                if (position != 0) {
                    getAnalyticsManager().logSearchResultsListClick(request.getSearchType(), "", "button", "map");
                    // Qualtrics visits are registered only when the datastore flag is on; the
                    // analytics calls are made either way.
                    if (datastore.isQualtricsEnabled()) {
                        Qualtrics.instance().registerViewVisit("search results map");
                    }
                    getAnalyticsManager().logSearchByLocationPage(request.getSearchType());
                } else {
                    getAnalyticsManager().logSearchResultsMapClick(request.getSearchType(), "button", "searchresults");
                    if (datastore.isQualtricsEnabled()) {
                        Qualtrics.instance().registerViewVisit("provider search results");
                    }
                    getAnalyticsManager().logSearchResultsPage(request.getSearchType());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
