package com.welronor.cc.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.welronor.cc.R

/**
 * The app's fonts by name; asTypeface loads one (null when the font cannot be had).
 */
enum class AppFont(@FontRes private val fontRes: Int) {
    OPEN_SANS_REGULAR(R.font.opensans_regular);

    fun asTypeface(context: Context): Typeface? =
        try { ResourcesCompat.getFont(context, fontRes) } catch (e: Resources.NotFoundException) { null }
}
