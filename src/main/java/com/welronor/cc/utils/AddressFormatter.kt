package com.welronor.cc.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import zalvolin.analytics.ScreenAnalytics
import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import logging.Logger
import java.io.IOException
import java.util.regex.Pattern

object AddressFormatter {
    /**
     * Formats an [Address] into a human-readable single-line string.
     *
     * Tries structured components first (city, state, zip), then
     * falls back to raw address lines if no components were found.
     *
     * Never returns the literal "null"; an empty string is returned instead.
     */

    @Suppress("UselessCallOnNotNull")
    @JvmStatic
    fun formatAddress(address: Address): String {
        // Separators go in only after earlier text. For example, "Austin", "TX", "78701" gives
        // "Austin, TX 78701", and with no locality the result is "TX 78701".
        val addressString = StringBuilder()
        if (address.locality.isNotEmpty()) {
            addressString.append(address.locality)
        }

        if (address.adminArea.isNotEmpty()) {
            if (addressString.isNotEmpty()) addressString.append(", ")
            addressString.append(address.adminArea)
        }

        if (address.postalCode.isNotEmpty()) {
            if (addressString.isNotEmpty()) addressString.append(" ")
            addressString.append(address.postalCode)
        }

        // Address lines are used only when no city, state or zip was appended, and they are joined
        // with ", ".
        if (addressString.isEmpty()) {
            val maxAddressLineIndex = address.maxAddressLineIndex
            // Android reports -1 when there are no address lines, and the result then stays empty.
            if (maxAddressLineIndex >= 0) {
                for (i in 0..maxAddressLineIndex) {
                    if (addressString.isNotEmpty()) addressString.append(", ")
                    addressString.append(address.getAddressLine(i))
                }
            }
        }

        val result = addressString.toString()
        // StringBuilder writes a null String as "null", so a single null address line would
        // otherwise come back as that text.
        return if (result == "null") "" else result
    }

    /**
     * Builds a complete address string from address components,
     * joined as "address, city postalCode".
     *
     * @param address Street address line
     * @param city City name
     * @param postalCode ZIP/postal code
     * @return Formatted complete address or empty string if any required component is missing
     */
    @JvmStatic
    fun buildFullAddress(
        address: String?,
        city: String?,
        postalCode: String?,
    ): String =
        if (address != null && city != null && postalCode != null) {
            // Any null part gives "" rather than a partial address. Empty strings still pass
            // through.
            AppUtils.concatStrings(address, ", ", city, " ", postalCode)
        } else {
            ""
        }

    /**
     * "City, ST 12345": the comma only between a city and what follows, the zip after a space;
     * missing parts are left out.
     */
    @JvmStatic
    fun formatCityStateZip(city: String?, state: String?, zip: String?): String {
        val stateZip = listOfNotNull(state, zip).filter { it.isNotBlank() }.joinToString(" ")
        return listOfNotNull(city, stateZip).filter { it.isNotBlank() }.joinToString(", ")
    }

    @JvmStatic
    fun geocodeFirst(
        geocoder: Geocoder,
        addressString: String?,
    ): Address? {
        // A null query returns null without calling the geocoder.
        if (addressString == null) return null
        val addresses =
            try {
                // This synchronous overload blocks the calling thread until the lookup ends and
                // asks for at most one match.
                @Suppress("DEPRECATION")
                geocoder.getFromLocationName(addressString, 1) as List<Address?>
            } catch (e: IOException) {
                // A lookup failure is logged and treated as no match, so callers get null instead
                // of an exception.
                Logger.d(e)
                emptyList()
            }
        // The list's element type allows the first entry itself to be null.
        return if (addresses.isNullOrEmpty()) null else addresses[0]
    }

    /**
     * Formats a distance to a user-friendly string.
     *
     * @param context The Android context for string resource access
     * @param distanceMiles The distance
     * @return A formatted string representing the distance
     */
    @JvmStatic
    fun formatDistance(
        context: Context,
        distanceMiles: Double,
    ): String = context.getString(R.string.distance_format, distanceMiles)

    /**
     * Checks if location permissions are granted.
     *
     * @param context The Android context
     * @return true if both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION permissions are granted
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        val coarseLocationPermission =
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        val coarseLocationGranted = coarseLocationPermission == PackageManager.PERMISSION_GRANTED
        val fineLocationGranted =
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED

        // Both are required, so a user who granted only approximate location gets false.
        return coarseLocationGranted && fineLocationGranted
    }

    /**
     * Validates if a string matches standard ZIP code format.
     *
     * Supports both basic (e.g. "90210") and extended (e.g. "90210-1234") ZIP code formats.
     *
     * @param text The string to validate
     * @return true if the text matches ZIP code format
     */
    @Suppress("unused")
    @JvmStatic
    fun isValidZipCode(text: String?): Boolean {
        val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        // The pattern is anchored at both ends, so spaces or other text around the zip fail. Null
        // gives false.
        return text?.let { zipCodePattern.matcher(it).matches() } ?: false
    }

    /**
     * Replaces the icon of the Google Maps "My Location" button.
     *
     * @param mapView The MapView containing the My Location button
     * @param context The Android context for accessing resources
     */

    @Suppress("SameParameterValue")
    @JvmStatic
    fun styleMyLocationButton(
        mapView: View?,
        context: Context,
    ) {
        mapView ?: return

        // This uses the tag the Maps SDK puts on its built-in button. If no ImageView carries it,
        // nothing changes.
        val locationButton = mapView.findViewWithTag<View>("GoogleMapMyLocationButton")
        (locationButton as? ImageView)?.let { button ->
            val drawable = context.getDrawable(R.drawable.my_location_icon)
            button.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun requestLocationPermission(
        context: Context,
        analyticsManager: ScreenAnalytics,
    ) {
        // This throws ClassCastException unless context is an AppCompatActivity. The answer
        // returns to that activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(
            context as AppCompatActivity,
            arrayOf(
                (android.Manifest.permission.ACCESS_FINE_LOCATION),
                (android.Manifest.permission.ACCESS_COARSE_LOCATION),
            ),
            1,
        )
        // This is logged as soon as the dialog is requested, before the user answers.
        analyticsManager.logAllowLocationPage()
    }

}

fun formatCityStateZip(city: String?, state: String?, zip: String?): String =
    AddressFormatter.formatCityStateZip(city, state, zip)

fun Context.formatDistance(distanceMiles: Double): String = AddressFormatter.formatDistance(this, distanceMiles)
