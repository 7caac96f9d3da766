/*
 * Shows provider search results as markers on a Google map, with an info window per provider that
 * opens a details screen. Providers come from presenter.getAllResults on resume and from the
 * search subscription opened in onStart and closed in onStop. Every change goes through
 * refreshMap, which does nothing until onMapReady has created the marker icons and stored the map.
 * Markers are tagged with the merchant ID so hasMarker and refreshMarkerIcon can find them, while
 * a marker's provider is looked up by exact latitude and longitude. One marker at a time is
 * tracked as selected and gets the selected icon unless its provider is a favorite.
 */
package com.welronor.cc.locator.search.results;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welronor.cc.LengthUnit;
import com.welronor.cc.R;
import com.welronor.cc.ViewExtensionsKt;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment;
import com.welronor.cc.locator.plus.landing.LandingScreen;
import com.welronor.cc.locator.search.form.ProviderSearchController;
import com.welronor.cc.locator.search.tabs.SearchTabsFragment;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.startup.LocatorActivity;
import com.welronor.cc.summary.TabBarActivity;
import com.welronor.cc.utils.AddressFormatter;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.MarkerIconFactory;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

import app.providersearch.SolidService;
import search.ProviderSearchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchResultsMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener, ProviderSearchListener, GoogleMap.OnMarkerClickListener {

    /**
     * These views are rebound each time getInfoWindow inflates a new window, so they refer to the
     * most recent one.
     */
    @BindView(R.id.item_text_column)
    LinearLayout contentWrapper;

    @BindView(R.id.value_right)
    TextView name;

    @BindView(R.id.first_text_view)
    TextView addressLine1;

    @BindView(R.id.second_text_view)
    TextView addressLine2;

    @BindView(R.id.third_text_view)
    TextView distance;

    @BindView(R.id.agree_check_box)
    CheckBox favorite;

    /**
     * Injected in onViewCreated, which runs before onStart and onResume use it.
     */
    @Inject
    ProviderSearchController presenter;

    @Inject
    Datastore datastore;

    /**
     * Null until onMapReady; refreshMap checks it before touching markers.
     */
    private GoogleMap googleMap;
    /**
     * Grows with each search result set and is replaced by the presenter's results on resume when
     * empty.
     */
    private List<Provider> providers = new ArrayList<>();
    /**
     * Mirrors the markers added to the map and must be cleared whenever the map is cleared, or
     * hasMarker would match stale tags and skip re-adding.
     */
    private List<Marker> markers = new ArrayList<>();
    private ProviderSearchController.Subscription providerSubscription;
    private ProviderSearchController.Subscription favoriteSubscription;
    private int searchType;

    private BitmapDescriptor defaultIcon;
    private BitmapDescriptor favoriteIcon;
    private BitmapDescriptor selectedIcon;
    private Marker selectedMarker;

    /**
     * LatLngBounds.Builder.build throws when no point was included, so callers check that
     * toLatLngs is non-empty first.
     */
    private LatLngBounds buildBounds(List<Provider> providers) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : toLatLngs(providers)) {
            builder.include(latLng);
        }

        return builder.build();
    }

    /**
     * Only a point with both coordinates exactly 0 is dropped; for example, (0, 12) is kept.
     */
    private List<LatLng> toLatLngs(List<Provider> providers) {
        List<LatLng> locations = new ArrayList<>();
        for (Provider p :
                providers) {
            LatLng location = new LatLng(p.getLatitude(), p.getLongitude());

            // Providers without coordinates are left off the map.
            if (location.latitude == 0 && location.longitude == 0) {
                continue;
            }
            locations.add(location);
        }
        return locations;
    }

    /**
     * Matches by exact double equality, which holds because marker positions are built from the
     * same provider coordinates. Two providers at identical coordinates both resolve to the first
     * in the list.
     */
    private Provider findProviderByPosition(LatLng position) {
        for (Provider p :
                providers) {
            if (p.getLatitude() == position.latitude
                    && p.getLongitude() == position.longitude) {
                return p;
            }
        }

        return null;
    }

    private Provider findProviderByLatLng(LatLng latLng) {
        for (Provider p : providers) {
            if (p.getLatitude() == latLng.latitude
                && p.getLongitude() == latLng.longitude) {
                return p;
            }
        }
        return null;
    }

    private BitmapDescriptor getMarkerIcon(Provider provider) {
        return isFavorite(provider) ? favoriteIcon : defaultIcon;
    }

    private boolean isFavorite(Provider provider) {
        // Relies on Provider equality as used by the favorites collection's contains.
        return datastore.getFavorites().contains(provider);
    }

    /**
     * Linear scan comparing each marker's tag with the merchant ID set in addMarkers.
     */
    private boolean hasMarker(Provider provider) {
        for (Marker m :
                markers) {
            if (Objects.equals(m.getTag(), provider.getMerchantID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the map click location; it restores the selected marker's normal or favorite icon
     * and clears the selection.
     */
    private void clearSelectedMarker(LatLng clickLocation) {
        if (selectedMarker == null) {
            return;
        }
        final Provider selectedProvider = findProviderByLatLng(selectedMarker.getPosition());
        final BitmapDescriptor icon = getMarkerIcon(selectedProvider);
        selectedMarker.setIcon(icon);
        selectedMarker = null;
    }

    /**
     * Changes only the first marker tagged with this merchant ID; a provider without a marker is
     * ignored.
     */
    private void refreshMarkerIcon(Provider provider) {
        for (Marker marker : markers) {
            if (Objects.equals(marker.getTag(), provider.getMerchantID())) {
                marker.setIcon(getMarkerIcon(provider));
                break;
            }
        }
    }

    /**
     * The icons used here exist by this point, since onMapReady creates them before storing the
     * map that refreshMap requires.
     */
    private void addMarkers() {
        try {
            for (LatLng ll : toLatLngs(providers)) {
                final Provider provider = findProviderByLatLng(ll);
                if (provider == null) {
                    break;
                }

                final BitmapDescriptor icon = getMarkerIcon(provider);
                MarkerOptions options = new MarkerOptions()
                        .position(ll)
                        .icon(icon)
                        .anchor(0.5F, 15.0F / 31.0F);
                // Prevents duplicates on repeated refreshes. Two providers at the same coordinates
                // resolve to the same first provider, so only one marker is placed for them.
                if (!hasMarker(provider)) {
                    Marker m = googleMap.addMarker(options);
                    m.setTag(provider.getMerchantID());
                    markers.add(m);
                }
            }
        } catch (NullPointerException e) {
            // On a null pointer, the exception is logged and markers not yet added are skipped.
            AnalyticLogger.logHandledException(e);
        }
    }

    private boolean showDistance(Provider provider) {
        // Distance is shown only for search types 2 to 5 and only when the provider carries a
        // distance.
        return (searchType == 2
                || searchType == 3
                || searchType == 5
                || searchType == 4)
            && provider.getDistance() != null;
    }

    /**
     * The camera and listeners are set first, then markers are added. A map not ready yet is
     * left alone: onMapReady refreshes it with the providers gathered so far.
     */
    private void refreshMap() {
        if (googleMap == null) {
            return;
        }
        setupMap();
        addMarkers();
    }

    private void setupMap() {
        // With no usable coordinates, the camera is not moved and no listeners are registered.
        if (toLatLngs(providers).isEmpty()) {
            return;
        }

        // Fits all located providers on screen with 100 pixels of padding.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(this.providers), 100));
        googleMap.setInfoWindowAdapter(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this::clearSelectedMarker);
    }

    @Nullable
    @Override
    public View getInfoContents(@NonNull Marker marker) {
        // getInfoWindow always returns a view, so the map does not ask for these contents.
        return null;
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {

        Context context = requireContext();
        // A fresh view per call keeps visibility changes such as a hidden distance from carrying
        // over. The map draws the returned view as an image, so later changes to it are not shown.
        View view = LayoutInflater.from(context).inflate(R.layout.content_marker_info, null);
        ButterKnife.bind(this, view);

        int screenWidthPx = ViewExtensionsKt.screenSize(context, LengthUnit.PX).x;
        int margin = ViewExtensionsKt.toPixels(12);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentWrapper.getLayoutParams();
        // The card spans the screen width minus the toPixels(12) margin on each side. For example,
        // if that gives 36 on a 1080-pixel-wide screen, the card is 1008 pixels wide.
        params.width = screenWidthPx - (margin * 2);
        contentWrapper.setLayoutParams(params);

        getAnalyticsManager().logSearchResultsMapClick(searchType, "map", "selectprovider");

        // When no provider matches the marker, the window shows the layout without provider data.
        Provider p = findProviderByPosition(marker.getPosition());
        if (p != null) {
            this.name.setText(p.getName());
            this.addressLine1.setText(p.getAddress1());
            this.addressLine2.setText(AddressFormatter.formatCityStateZip(p.getCity(), p.getState(), p.getZip5()));

            if (showDistance(p)) {
                distance.setText(AddressFormatter.formatDistance(context, p.getDistance()));
            } else {
                distance.setVisibility(View.GONE);
            }
            this.favorite.setChecked(isFavorite(p));
        }

        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results_map, container, false);
    }

    @Override
    public void onInfoWindowClick(@NonNull Marker marker) {
        Provider provider = findProviderByPosition(marker.getPosition());
        if (provider != null) {
            Fragment locationDetails = LocationDetailsFragment.newInstance(provider, searchType, showDistance(provider));
            // The details screen replaces the fragment_details container and is put on the back
            // stack, so back returns to the map.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_details, locationDetails)
                    .addToBackStack(locationDetails.getTag())
                    .commit();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Icons are built before the map is stored, so any refreshMap that sees the map also has
        // icons.
        MarkerIconFactory iconFactory = new MarkerIconFactory();
        defaultIcon = iconFactory.createMarkerIcon(requireContext(), MarkerIconFactory.MarkerIconType.DEFAULT);
        favoriteIcon = iconFactory.createMarkerIcon(requireContext(), MarkerIconFactory.MarkerIconType.FAVORITE);
        selectedIcon = iconFactory.createMarkerIcon(requireContext(), MarkerIconFactory.MarkerIconType.SELECTED);
        this.googleMap = googleMap;
        refreshMap();
        // The my-location layer requires fine location permission, so it is enabled only when that
        // is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click; returning false lets the map open the info window and
        // move the camera. Clicking the selected marker again restores its icon, hides its window
        // and clears the selection. Clicking another marker restores the old icon and selects the
        // new one.
        final Provider newProvider = findProviderByLatLng(marker.getPosition());
        if (selectedMarker != null) {
            final Provider oldProvider = findProviderByLatLng(selectedMarker.getPosition());
            if (newProvider != null && oldProvider != null) {
                boolean hideInfoWindow = newProvider.getMerchantID().equals(oldProvider.getMerchantID());
                final BitmapDescriptor icon = getMarkerIcon(oldProvider);
                selectedMarker.setIcon(icon);
                if (hideInfoWindow) {
                    selectedMarker.hideInfoWindow();
                    selectedMarker = null;
                    return true;
                }
            }
        }

        // Favorites keep the favorite icon even while selected.
        final BitmapDescriptor icon = isFavorite(newProvider) ? favoriteIcon : selectedIcon;
        marker.setIcon(icon);
        selectedMarker = marker;
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The icon is not restored here; onResume clears and redraws every marker with its normal
        // icon.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
    }

    /**
     * Hides loading and shows a service-error dialog. Its primary button finishes a
     * LocatorActivity, or in a TabBarActivity navigates to the landing or search-tabs screen
     * depending on the Plus landing setting.
     */
    @Override
    public void onProviderSearchFailure(int status, String message) {
        hideLoading();

        DialogHelper.DialogListener listenerPrimary = new DialogHelper.DialogListener() {
            @Override
            public void onPrimaryClicked(AlertDialog dialog) {
                super.onPrimaryClicked(dialog);
                if (SearchResultsMapFragment.this.getActivity() instanceof LocatorActivity) {
                    SearchResultsMapFragment.this.getActivity().finish();
                } else if (SearchResultsMapFragment.this.getActivity() instanceof TabBarActivity) {
                    Fragment fragment = ((TabBarActivity) SearchResultsMapFragment.this.getActivity()).getLocatorSettings().isPlusLandingEnabled() ? LandingScreen.newInstance() :
                            SearchTabsFragment.newInstance();
                    // The results screen holding this map is replaced in its own container.
                    Fragment results = SearchResultsMapFragment.this.requireParentFragment();
                    results.getParentFragmentManager().beginTransaction()
                            .replace(((View) results.requireView().getParent()).getId(), fragment).commit();
                }
            }
        };
        dialogHelper.showGotItDialog(getActivity(), listenerPrimary, null, null, getString(R.string.service_error));
        getAnalyticsManager().logErrorByCode(4, getString(R.string.service_error));
    }

    @Override
    public void onProviderSearchSuccess(ProviderSearchResponse response) {
        // Results are appended without a duplicate check; hasMarker still prevents duplicate
        // markers.
        providers.addAll(response.getResults());
        refreshMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (providers.isEmpty()) {
            // Takes the presenter's full result list only when nothing has been gathered yet.
            providers = presenter.getAllResults();
        }

        if (googleMap != null) {
            // Both the map and the markers list are cleared, so the markers are rebuilt from
            // scratch with current favorite icons.
            googleMap.clear();
            markers.clear();
            refreshMap();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Merges the presenter's full result list, skipping providers already held, then redraws;
        // failures leave the map unchanged.
        providerSubscription = presenter.subscribeSearch(new ProviderSearchListener() {
            @Override
            public void onProviderSearchFailure(int status, String message) {
                // Nothing to do here.
            }

            @Override
            public void onProviderSearchSuccess(ProviderSearchResponse response) {
                for (Provider provider : presenter.getAllResults()) {
                    if (!providers.contains(provider)) {
                        providers.add(provider);
                    }
                }
                refreshMap();
            }
        });
        // A favorites change updates just that provider's marker icon.
        favoriteSubscription = presenter.subscribeProviders(this::refreshMarkerIcon);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both subscriptions come from onStart, which always runs before onStop.
        providerSubscription.unsubscribe();
        favoriteSubscription.unsubscribe();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens before getMapAsync, whose callback arrives later, and before the
        // presenter is read below.
        BaseApplication.getDaggerComponent().inject(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        SolidService.SearchRequest request = this.presenter.getCurrentRequest();
        // Without a current request, searchType stays 0, so showDistance is false for every
        // provider.
        if (request != null) {
            searchType = request.getSearchType();
        }

        AddressFormatter.styleMyLocationButton(view, requireContext());
    }
}
