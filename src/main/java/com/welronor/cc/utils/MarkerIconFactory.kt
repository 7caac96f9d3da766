package com.welronor.cc.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.welronor.cc.R
import com.welronor.cc.toBitmap

/**
 * Factory class for creating map marker icons.
 *
 * It provides three marker types:
 * - DEFAULT
 * - FAVORITE
 * - SELECTED
 *
 */
class MarkerIconFactory {
    /**
     * Enum defining available marker icon types
     */
    enum class MarkerIconType {
        DEFAULT,
        FAVORITE,
        SELECTED,
    }

    /**
     * Get the drawable resource ID for a marker icon type
     *
     * @param markerType The type of marker icon to create
     * @return The resource ID for the drawable
     */
    private fun getMarkerIconRes(markerType: MarkerIconType): Int =
        when (markerType) {
            // The when is exhaustive over the enum, so a new marker type won't compile until it is
            // given a drawable.
            MarkerIconType.DEFAULT -> R.drawable.pin_default
            MarkerIconType.SELECTED -> R.drawable.selected_location_pin
            MarkerIconType.FAVORITE -> R.drawable.favorite_pin
        }

    /**
     * Creates a marker icon of the specified type.
     *
     * @param context Context to access drawable resources
     * @param markerType The type of marker icon to create
     * @return BitmapDescriptor for the marker icon, or null if creation fails
     */
    fun createMarkerIcon(
        context: Context,
        markerType: MarkerIconType,
    ): BitmapDescriptor? {
        // The result is null when the drawable can't be loaded or toBitmap gives null.
        // BitmapDescriptorFactory needs the Maps SDK initialised first.
        val drawableRes = getMarkerIconRes(markerType)
        return ContextCompat
            .getDrawable(
                context,
                drawableRes,
            )?.let { drawable ->
                drawable.toBitmap()?.let { bitmap ->
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                }
            }
    }
}
