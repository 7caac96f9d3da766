/*
 * Shows one provider's location on a map with a single marker beneath a bottom sheet of details,
 * and carries out the actions the view model asks for: calling, opening links or directions,
 * starting payment and saving favorites. onViewCreated reads the provider from the arguments,
 * sends it to the view model, asks for the map and sets up the sheet; onMapReady later places the
 * marker and installs this fragment as the info window adapter. The sheet callback links sheet and
 * map: the slide offset scales the map's upward shift and swaps the toolbar icon, while state
 * changes show or hide the info window and enable map gestures only when collapsed. User input
 * reaches the view model as events through dispatch, and its answers come back as commands in
 * execute.
 */
package com.welronor.cc.locator.details.locationDetails

import app.component.TrackingEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welronor.cc.InflaterActivity
import com.welronor.cc.LengthUnit
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.persistence.FavoritesError
import com.welronor.cc.screenSize
import com.welronor.cc.toPixels
import com.welronor.cc.urbanairship.DeepLinkProxyActivity
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.MarkerIconFactory
import com.welronor.cc.utils.applyAccessibility
import com.welronor.cc.utils.formatCityStateZip
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.webservices.pmp.models.ConfigurationProperties
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import app.ui.binding.ListItemBinding
import app.ui.binding.ToolbarFrameBinding
import logging.Logger
import resources.ColorResolver

/**
 * Serves as its own map-ready callback, info window adapter and FavoritesError receiver, so the
 * map and the datastore call straight back into the methods below.
 */
class LocationDetailsFragment : BaseFragment(), OnMapReadyCallback, FavoritesError, GoogleMap.InfoWindowAdapter {

    /**
     * Assigned in setupBottomSheet from onViewCreated; getInfoWindow and toggleSheet read its
     * state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Assigned only in onMapReady; the sheet callback uses it to move the camera and switch
     * gestures.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var binding: ToolbarFrameBinding

    /**
     * Negative map translation, in pixels, measured once when the sheet is expanded; onSlide
     * scales it by the slide offset.
     */
    private var sheetOffset = 0f
    /**
     * Set true when the sheet settles expanded or collapsed, and cleared by the next slide or by
     * toggleSheet.
     */
    private var animating = false
    /**
     * Stays null when the arguments hold no provider, which turns every marker?. call into a
     * no-op.
     */
    private var marker: Marker? = null

    //region Lifecycle
    override fun onCreateViewModel() = appComponent.provideDetailsViewModel()

    /**
     * The view component receives dispatch, so its clicks arrive as events in the same channel as
     * this fragment's.
     */
    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?) = LocationDetailsView(inflater, container, ::dispatch)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this@LocationDetailsFragment)
        binding = ToolbarFrameBinding.bind(view)
        // With no provider in the arguments nothing is dispatched; the favorite flag comes from
        // the datastore's current list.
        requireArguments().getParcelable<Provider>(ARG_OFFICE)?.let {
            dispatch(LocationDetailsEvent.ProviderDetailsLoaded(it, datastore.favorites.contains(it), session, currentAccount))
        }
        // The map loads asynchronously, and onMapReady runs once it is available.
        val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        map?.getMapAsync(this)
        val ctx = requireContext()
        view.applyAccessibility(ctx)
        binding.toolbar.backButton.setOnClickListener { dispatch(LocationDetailsEvent.BackClicked) }
        // Needs binding assigned first, because the sheet and its layout listener read views
        // through it.
        setupBottomSheet(binding)
    }

    override fun onResume() {
        super.onResume()
        // Clears the stored payment transaction data on every resume; startPayment fills it again
        // from the chosen provider.
        datastore.clearPmpTransactionData()
        if (datastore.pmpTransactionData.specialtyId == null) {
            datastore.clearPmpTransactionData()
        }
    }
    //endregion

    //region Map Support
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        val office = requireArguments().getParcelable<Provider>(ARG_OFFICE)
        val latLng = office?.let { LatLng(it.latitude, it.longitude) }
        // A saved favorite gets the FAVORITE icon and any other provider gets SELECTED, the same
        // pair updateFavorite switches between.
        val isSelected = datastore.favorites.contains(requireArguments().getParcelable<Provider>(ARG_OFFICE))
        val icon = MarkerIconFactory().createMarkerIcon(requireContext(), if (isSelected) MarkerIconFactory.MarkerIconType.FAVORITE else MarkerIconFactory.MarkerIconType.SELECTED)
        this.marker = latLng?.let {
            googleMap.addMarker(
                MarkerOptions()
                    .position(it)
                    .icon(icon)
                    .anchor(0.5f, 0.48387095f)
            )
        }
        googleMap.setInfoWindowAdapter(this)
        // Gestures start off because the sheet starts expanded; onStateChanged turns them on only
        // when it collapses.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        // Bottom padding moves the map's visible center upward; computeMapPadding subtracts the
        // same dimension.
        googleMap.setPadding(0, 0, 0, resources.getDimension(R.dimen.map_padding).toInt())
        // The Maps SDK requires location permission before isMyLocationEnabled can be set, so the
        // blue dot appears only once fine location is granted.
        if (ContextCompat.checkSelfPermission(
                requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
        marker?.position?.let {
            // Zoom level 12, the same level the camera returns to when the sheet expands.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 12f))
        }
    }

    /**
     * Builds a list_item card as wide as the screen minus 12.toPixels() on each side: with a 1080
     * px screen and 36 px padding, the width is 1080 - 72 = 1008 px.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.list_item, null, false)
        val info = ListItemBinding.bind(view)
        val padding = 12.toPixels()

        val size = requireContext().screenSize(LengthUnit.PX)

        val layoutParams = info.contentWrapper.layoutParams as ConstraintLayout.LayoutParams
        val office: Provider? = requireArguments().getParcelable(ARG_OFFICE)
        with(layoutParams) {
            // Returning null while expanded passes the request to getInfoContents, which also
            // returns null.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                return null
            }

            width = size.x - (2 * padding)
            info.contentWrapper.layoutParams = layoutParams

            info.apply {
                badgeText.text = office?.name
                titleText.text = office?.address1
                subtitleText.text = formatCityStateZip(office?.city, office?.state, office?.zip5)
                // Distance is shown only when the provider has one and the showDistance argument
                // is true; otherwise the row is removed from layout.
                if (office?.distance != null && requireArguments().getBoolean(ARG_SHOW_DISTANCE)) {
                    office.distance?.let { detailText.text = AddressFormatter.formatDistance(requireContext(), it) }
                } else {
                    detailText.visibility = View.GONE
                }

                // Favorite state is read again each time the window is built, so it follows
                // updateFavorite's changes.
                selectCheck.isChecked = datastore.favorites.contains(office)
                coverImage.visibility = View.GONE
            }
        }
        return view
    }

    override fun getInfoContents(marker: Marker): View? {
        // Using getInfoWindow instead
        return null
    }

    /**
     * Returns half the frame's height above the map padding, plus its current translation. With
     * top 0, bottom 1000, padding 200 and translationY 0, this gives 800 / 2 + 0 = 400.
     */
    private fun computeMapPadding(): Float {
        val l = resources.getDimension(R.dimen.map_padding).toInt()
        return (binding.frameContainer.bottom - l - binding.frameContainer.top) / 2 + binding.frameContainer.translationY
    }
    //endregion

    //region Bottom Sheet
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // newOffset is 0 when collapsed and 1 when expanded. With sheetOffset -100, halfway gives
        // a map translation of -50, and collapsed gives 0.
        override fun onSlide(bottomSheet: View, newOffset: Float) {
            updateIcons(newOffset)

            // Any slide ends the animating state set by onStateChanged or toggleSheet.
            if (animating) {
                animating = false
            }

            binding.frameContainer.translationY = sheetOffset * newOffset
        }

        // Expanded recenters the camera and hides the window; collapsed shows it; dragging hides
        // it; any other state is only logged.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    marker?.position?.let {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 12f))
                        marker?.hideInfoWindow()
                        animating = true
                    }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    marker?.showInfoWindow()
                    animating = true
                }
                BottomSheetBehavior.STATE_DRAGGING -> marker?.hideInfoWindow()
                else -> Logger.warn("Bottom Sheet Behavior State not supported")
            }
            // Runs after every state, so map gestures are enabled only while the sheet is
            // collapsed.
            googleMap.uiSettings?.setAllGesturesEnabled(newState == BottomSheetBehavior.STATE_COLLAPSED)
        }

        // Above 0.5 the toolbar button shows the list icon, a white background and an accent tint;
        // otherwise it shows the map icon with a white tint. Each call also dispatches one of the
        // two swipe events, so the view model receives one for every slide callback.
        private fun updateIcons(newOffset: Float) {
            binding.toolbarInclude.imageFrame.imageView.apply {
                setImageDrawable(
                    ColorResolver.getDrawable(requireContext(),
                        when {
                            newOffset > .5f -> {
                                dispatch(LocationDetailsEvent.SwipeViewOnMap)
                                R.drawable.ic_list
                            }
                            else -> {
                                dispatch(LocationDetailsEvent.SwipeProviderDetails)
                                R.drawable.ic_map
                            }
                        }
                    )
                )
                imageTintList = ColorStateList.valueOf(
                    this@LocationDetailsFragment.resources.getColor(
                        if (newOffset > .5f) R.color.accent_interactive_bg else android.R.color.white
                    )
                )
            }

            binding.toolbarInclude.imageFrame.frameContainer.setBackgroundResource(
                when {
                    newOffset > .5f -> R.drawable.btn_fg_white
                    else -> R.drawable.btn_fullround_bg
                }
            )
        }
    }

    /**
     * The sheet starts expanded, and the content description matches toggleSheet's expanded text.
     */
    private fun setupBottomSheet(binding: ToolbarFrameBinding) {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.toolbarInclude.sheet)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.toolbarInclude.imageFrame.frameContainer.contentDescription =
            "Expanded expand location information button."

        // Waits for layout so that view tops and bottoms hold real pixel values before measuring.
        requireView().viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the measurement run only once, for the
                    // first layout.
                    requireView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Target is half the gap between the frame top and the sheet top. With the
                    // frame at 0 and the sheet at 600, the target is 300.
                    val padding = (binding.toolbarInclude.sheet.top - binding.frameContainer.top) / 2
                    // Shift the map up until its visible center lies above the sheet
                    do {
                        // Steps one pixel at a time, at least once. With the 400 from
                        // computeMapPadding's example and a target of 300, it stops at
                        // translationY -100.
                        binding.frameContainer.translationY--
                    } while (computeMapPadding() > padding)

                    // Stored while expanded, so onSlide's sheetOffset * 1 restores exactly this
                    // shift.
                    sheetOffset = binding.frameContainer.translationY
                }
            }
        )
    }

    /**
     * Only collapsed and expanded are switched; in a dragging or settling state the call only
     * logs.
     */
    private fun toggleSheet() {
        animating = false

        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.toolbarInclude.imageFrame.frameContainer.contentDescription =
                    "Expanded expand location information button."
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.toolbarInclude.imageFrame.frameContainer.contentDescription =
                    "Collapsed expand location information button."
            }
            else -> Logger.warn("Bottom Sheet Behavior State not supported")
        }
    }
    //endregion

    //region MVVM
    override fun execute(command: Command) {
        // Maps each command from the view model to one action; OpenExternalBrowser does nothing
        // when the provider has no website.
        when (command) {
            is LocationDetailsCommand.Dismiss -> handleBack()
            is LocationDetailsCommand.MakePhoneCall -> callPhone(command.phoneNumber)
            is LocationDetailsCommand.OpenExternalBrowser -> command.provider.website?.let {
                openUrl(
                    it
                )
            }
            is LocationDetailsCommand.GoToWebsite -> openWebsite(command.provider)
            is LocationDetailsCommand.OpenAddress -> openDirections(command.provider)
            is LocationDetailsCommand.PmpFlow -> startPayment(command.provider)
            is LocationDetailsCommand.SelectFavorite -> updateFavorite(
                command.provider,
                command.favorite
            )
            is LocationDetailsCommand.ToggleSheet -> toggleSheet()
            is LocationDetailsCommand.ShowInsecureUrlWarning -> dispatch(LocationDetailsEvent.Shown)
        }
    }
    //endregion

    private fun handleBack() {
        // For an eligible session, the back stack is popped when it has entries or the host is not
        // an InflaterActivity. Every other case falls through to the activity's back handling.
        if (session.isEligible()) {
            if (requireActivity().supportFragmentManager.backStackEntryCount != 0 ||
                    requireActivity() !is InflaterActivity
            ) {
                requireActivity().run {
                    supportFragmentManager.apply {
                        supportFragmentManager.popBackStack()
                    }
                }
                return
            }
        }
        activity?.onBackPressed()
    }

    private fun openWebsite(provider: Provider) {
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                provider.website,
                provider.name,
                6
            )
        )
    }

    private fun startPayment(provider: Provider) {

        // The provider is written into the stored transaction data, the payment limits are
        // applied, and the data is persisted before either branch below runs.
        with(datastore.pmpTransactionData) {
            this.provider = provider
            // An existing professionId is kept, and the provider's profession is used only when
            // none is set.
            if (professionId != null) Logger.warn("Profession ID already provided - ignoring") else professionId =
                provider.profession?.getId()

            applyPaymentConfig(provider)
            datastore.persistPmpTransactionData(this)
        }

        // With no current account, a dialog offers login; otherwise the payment activity opens
        // directly.
        if (currentAccount == null) {
            val builder = LocatorDialog(layoutInflater)
            val context = requireContext()
            with(builder) {
                addTextView(context.getString(R.string.locator_payment_body))
                setTitleVisible(false)
                setSubtitleVisible(false)
                setPrimaryText(context.getString(R.string.login_button))
                setSecondaryText(context.getString(R.string.cancel_button))
                setPrimaryClickListener {
                    dispatch(LocationDetailsEvent.Login)
                    it.dismiss()
                    // An explicit component sends this deep link to DeepLinkProxyActivity,
                    // whatever other apps could handle its scheme.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://postlogin.example/paymyproviderfromprelogin"), context, DeepLinkProxyActivity::class.java)
                    requireContext().startActivity(intent)
                }
                setSecondaryClickListener {
                    dispatch(LocationDetailsEvent.Close)
                    it.dismiss()
                }
                show()
                dispatch(LocationDetailsEvent.LoginPromptShown)
            }
        } else {
            // When createIntent returns null nothing starts. Because the activity starts it, the
            // result goes to the activity's onActivityResult.
            val intent = PMPActivity.LAUNCHER.createIntent(requireContext(), 6)
            intent?.let {
                requireActivity().startActivityForResult(it, 2)
            }
        }

    }

    /**
     * Each provider cap becomes a string, and a missing cap passes null to its setter.
     */
    private fun applyPaymentConfig(provider: Provider) {
        val pmpConfiguration = PMPConfiguration().apply {
            configurationProperties = ConfigurationProperties().apply {
                setFutureValidDays(provider.prePayDateCap?.toString())
                setPastValidDays(provider.postPayDateConsumerCap?.toString())
                setMaxValidAmount(provider.paymentCap?.toString())
            }
        }
        session.updatePmpConfig(pmpConfiguration)
    }

    private fun callPhone(phoneNumber: String) {
        AppUtils.helper.dialPhone(requireContext(), phoneNumber)
    }

    /**
     * Saving passes this fragment as the FavoritesError, whose triggerFavoritesError shows the
     * limit dialog. Only saving sends the tracking event, and both paths swap the marker icon and
     * vibrate for 100 ms.
     */
    private fun updateFavorite(provider: Provider, favorite: Boolean) {
        if (favorite) {
            datastore.persistFavorite(this, provider)
            engagementManager.sendEvent(TrackingEvent.PROVIDER_LOCATOR_FAVORITE_SAVED.eventName)
            marker?.setIcon(MarkerIconFactory().createMarkerIcon(requireContext(), MarkerIconFactory.MarkerIconType.FAVORITE))
        } else {
            datastore.removeFavorite(provider)
            marker?.setIcon(MarkerIconFactory().createMarkerIcon(requireContext(), MarkerIconFactory.MarkerIconType.SELECTED))
        }

        (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
            VibrationEffect.createOneShot(
                100,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    /**
     * On the dialog's primary button, dispatches the opposite of the favorite checkbox's current
     * state.
     */
    override fun triggerFavoritesError(maxFavorites: Int, provider: Provider) {
        val listener = object : DialogHelper.DialogListener() {
            override fun onPrimaryClicked(dialog: AlertDialog) {
                super.onPrimaryClicked(dialog)
                dispatch(
                    LocationDetailsEvent.ProviderFavoriteToggled(
                        !binding.toolbarInclude.favoriteCheckBox.isChecked
                    )
                )
            }
        }
        with(alertDialogManager) {
            showGotItDialog(
                requireActivity(),
                listener,
                getString(R.string.sp_locator_favorite_error_title),
                null,
                getString(R.string.sp_locator_favorite_error_message)
            )
        }
    }

    private fun openDirections(provider: Provider) {

        // The address lines are joined by one space and used as the geo URI's query label next to
        // the coordinates.
        val street = "${provider.address1} ${provider.address2}"
        val geoUri = "geo:${provider.latitude},${provider.longitude}?q=$street"

        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
        // Limited to the Google Maps app package.
        mapIntent.setPackage("com.google.android.apps.maps")

        // When no installed app resolves the intent, nothing happens.
        if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        startActivity(intent)
    }

    companion object {

        /**
         * Argument bundle keys shared by the factories and the reads in onViewCreated, onMapReady
         * and getInfoWindow.
         */
        private const val ARG_OFFICE = "office"
        private const val ARG_PAGE_NAME = "flow_type"
        private const val ARG_SHOW_DISTANCE = "show_distance"
        private const val ARG_SPECIALITIES = "specialities"

        /**
         * provider may be null. The screen then dispatches no details and places no marker, but
         * getInfoWindow still fills fields with nulls if a window is requested.
         */
        @JvmStatic
        fun newInstance(
            provider: Provider?,
            pageName: Int,
            showDistance: Boolean
        ): LocationDetailsFragment {

            val args = Bundle().apply {
                putParcelable(ARG_OFFICE, provider)
                putInt(ARG_PAGE_NAME, pageName)
                putBoolean(ARG_SHOW_DISTANCE, showDistance)
            }

            val fragment = LocationDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Only this factory stores the specialities argument. The three-argument one leaves it out.
         */
        fun newInstance(
            provider: Provider?,
            pageName: Int,
            showDistance: Boolean,
            specialities: String
        ): LocationDetailsFragment {

            val args = Bundle().apply {
                putParcelable(ARG_OFFICE, provider)
                putInt(ARG_PAGE_NAME, pageName)
                putBoolean(ARG_SHOW_DISTANCE, showDistance)
                putString(ARG_SPECIALITIES, specialities)
            }

            val fragment = LocationDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
