/*
 * Collects device, display, locale, timezone and app facts into one object of nullable strings
 * that Android can pass between components as a Parcelable. A Builder is made from an optional
 * Activity. Its init block reads the Build constants and fixed labels and fills the display fields
 * once. The other builder properties are getters that compute a fresh value on each read. The
 * DeviceData constructor reads each builder property once, so the object holds a snapshot taken at
 * build time. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.welronor.synchronysdk.analytics

import devicename.DeviceNameHelper
import logging.Logger
import android.app.Activity
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.DateUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt

/**
 * The setters are private, so only the two constructors assign fields and callers outside the
 * class can only read them.
 */
class DeviceData : Parcelable {
    var deviceCountry: String? = null
        private set
    var deviceLanguage: String? = null
        private set
    var deviceIdentifier: String? = null
        private set
    var deviceName: String? = null
        private set
    var buildManufacturer: String? = null
        private set
    var buildBrand: String? = null
        private set
    var buildModel: String? = null
        private set
    var buildDevice: String? = null
        private set
    var deviceSizeInches: String? = null
        private set
    var displayDensity: String? = null
        private set
    var displayDensityStable: String? = null
        private set
    var displayDensityDpi: String? = null
        private set
    var displayScaledDensity: String? = null
        private set
    var displayFontScale: String? = null
        private set
    var displayScreenWidthDp: String? = null
        private set
    var displayScreenHeightDp: String? = null
        private set
    var displayScreenWidthPixels: String? = null
        private set
    var displayScreenHeightPixels: String? = null
        private set
    var deviceType: String? = null
        private set
    var appName: String? = null
        private set
    var appVersion: String? = null
        private set
    var appType: String? = null
        private set
    var appStore: String? = null
        private set
    var operatingSystem: String? = null
        private set
    var operatingSystemVersion: String? = null
        private set
    var deviceIP: String? = null
        private set
    var defaultTimezoneId: String? = null
        private set
    var defaultTimezoneOffset: String? = null
        private set

    /**
     * Many builder properties here are computed getters, so each read runs its own work.
     * deviceSizeInches and deviceType each query display metrics, and appName and appVersion each
     * query the package manager.
     */
    constructor(builder: Builder) {
        deviceCountry = builder.deviceCountry
        deviceLanguage = builder.deviceLanguage
        deviceIdentifier = builder.deviceIdentifier
        deviceName = builder.deviceName
        buildManufacturer = builder.buildManufacturer
        buildBrand = builder.buildBrand
        buildModel = builder.buildModel
        buildDevice = builder.buildDevice
        deviceSizeInches = builder.deviceSizeInches
        displayDensity = builder.displayDensity
        displayDensityStable = builder.displayDensityStable
        displayDensityDpi = builder.displayDensityDpi
        displayScaledDensity = builder.displayScaledDensity
        displayFontScale = builder.displayFontScale
        displayScreenWidthDp = builder.displayScreenWidthDp
        displayScreenHeightDp = builder.displayScreenHeightDp
        displayScreenWidthPixels = builder.displayScreenWidthPixels
        displayScreenHeightPixels = builder.displayScreenHeightPixels
        deviceType = builder.deviceType
        appName = builder.appName
        appVersion = builder.appVersion
        appType = builder.appType
        appStore = builder.appStore
        operatingSystem = builder.operatingSystem
        operatingSystemVersion = builder.operatingSystemVersion
        deviceIP = builder.deviceIP
        defaultTimezoneId = builder.defaultTimezoneId
        defaultTimezoneOffset = builder.defaultTimezoneOffset
    }

    /**
     * Each readString must match the writeString at the same position in writeToParcel, or every
     * later field is shifted. A null that was written reads back as null.
     */
    private constructor(parcel: Parcel) {
        deviceCountry = parcel.readString()
        deviceLanguage = parcel.readString()
        deviceIdentifier = parcel.readString()
        deviceName = parcel.readString()
        buildManufacturer = parcel.readString()
        buildBrand = parcel.readString()
        buildModel = parcel.readString()
        buildDevice = parcel.readString()
        deviceSizeInches = parcel.readString()
        displayDensity = parcel.readString()
        displayDensityStable = parcel.readString()
        displayDensityDpi = parcel.readString()
        displayScaledDensity = parcel.readString()
        displayFontScale = parcel.readString()
        displayScreenWidthDp = parcel.readString()
        displayScreenHeightDp = parcel.readString()
        displayScreenWidthPixels = parcel.readString()
        displayScreenHeightPixels = parcel.readString()
        deviceType = parcel.readString()
        appName = parcel.readString()
        appVersion = parcel.readString()
        appType = parcel.readString()
        appStore = parcel.readString()
        operatingSystem = parcel.readString()
        operatingSystemVersion = parcel.readString()
        deviceIP = parcel.readString()
        defaultTimezoneId = parcel.readString()
        defaultTimezoneOffset = parcel.readString()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * This sequence is the parcel layout, and the flags are ignored. A new field must be added at
     * the same position here and in the parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceCountry)
        out.writeString(deviceLanguage)
        out.writeString(deviceIdentifier)
        out.writeString(deviceName)
        out.writeString(buildManufacturer)
        out.writeString(buildBrand)
        out.writeString(buildModel)
        out.writeString(buildDevice)
        out.writeString(deviceSizeInches)
        out.writeString(displayDensity)
        out.writeString(displayDensityStable)
        out.writeString(displayDensityDpi)
        out.writeString(displayScaledDensity)
        out.writeString(displayFontScale)
        out.writeString(displayScreenWidthDp)
        out.writeString(displayScreenHeightDp)
        out.writeString(displayScreenWidthPixels)
        out.writeString(displayScreenHeightPixels)
        out.writeString(deviceType)
        out.writeString(appName)
        out.writeString(appVersion)
        out.writeString(appType)
        out.writeString(appStore)
        out.writeString(operatingSystem)
        out.writeString(operatingSystemVersion)
        out.writeString(deviceIP)
        out.writeString(defaultTimezoneId)
        out.writeString(defaultTimezoneOffset)
    }

    /**
     * The activity may be null. Fields that depend on it then stay null or fall back to "unknown",
     * "0.0.0" or null, depending on the property.
     */
    class Builder(val activity: Activity?) {
        val deviceName: String
        val buildManufacturer: String
        val buildBrand: String
        val buildModel: String
        val buildDevice: String
        val appType: String
        val appStore: String
        val operatingSystem: String
        val deviceIP: String
        /**
         * These fields stay null when the activity is null or the metrics read throws before
         * reaching them.
         */
        var displayDensity: String? = null
        var displayDensityStable: String? = null
        var displayDensityDpi: String? = null
        var displayFontScale: String? = null
        var displayScaledDensity: String? = null
        var displayScreenWidthDp: String? = null
        var displayScreenHeightDp: String? = null
        var displayScreenWidthPixels: String? = null
        var displayScreenHeightPixels: String? = null

        /**
         * Kotlin runs property initializers and init blocks in declaration order. The display vars
         * above get their null first, and this block then fills them. If this block came before
         * them, their null initializers would overwrite what updateDisplayMetricProperties set.
         */
        init {
            deviceName = DeviceNameHelper.getDeviceName()
            buildManufacturer = Build.MANUFACTURER
            buildBrand = Build.BRAND
            buildModel = Build.MODEL
            buildDevice = Build.DEVICE
            appType = "nativeapp"
            appStore = "Google Play Store"
            operatingSystem = "Android"
            deviceIP = ""

            updateDisplayMetricProperties(activity)
        }

        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        private fun updateDisplayMetricProperties(activity: Activity?) {
            // A null activity only logs a message, and every display field keeps its null.
            activity?.let {
                try {
                    val displayMetrics = DisplayMetrics()
                    val windowManager = activity.windowManager
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val configuration = activity.resources.configuration
                    // The pattern keeps up to three fraction digits and drops trailing zeros, so
                    // 2.75 becomes "2.75" and 3.0 becomes "3". It uses the default locale's
                    // decimal separator, which is a comma in some locales.
                    val decimalFormat = DecimalFormat("#.###")
                    // This is a static platform value, so unlike the other fields it does not
                    // depend on this activity's window or configuration.
                    displayDensityStable = decimalFormat.format(DisplayMetrics.DENSITY_DEVICE_STABLE)
                    displayDensity = decimalFormat.format(displayMetrics.density)
                    displayDensityDpi = displayMetrics.densityDpi.toString()
                    displayScaledDensity = decimalFormat.format(displayMetrics.scaledDensity)
                    displayFontScale = decimalFormat.format(configuration.fontScale)
                    displayScreenWidthDp = configuration.screenWidthDp.toString()
                    displayScreenHeightDp = configuration.screenHeightDp.toString()
                    displayScreenWidthPixels = displayMetrics.widthPixels.toString()
                    displayScreenHeightPixels = displayMetrics.heightPixels.toString()
                } catch (ex: Exception) {
                    // Assignments made before the failing call keep their values, so the display
                    // fields can end up only partly filled.
                    Logger.logException(ex)
                }
            } ?: Logger.logMessage("Activity is null")
        }

        /**
         * Each call creates a new object and re-runs every getter, so two builds from one builder
         * can differ if the locale, timezone or window changes in between.
         */
        fun build(): DeviceData {
            return DeviceData(this)
        }

        /**
         * This is read from the default locale on each access. It is an empty string when the
         * locale has no country.
         */
        val deviceCountry: String
            get() = Locale.getDefault().country

        val deviceLanguage: String
            get() = Locale.getDefault().language

        /**
         * The activity is passed on as it is, including null.
         */
        val deviceIdentifier: String?
            get() = CommonUtils.getDeviceIdentifier(activity)

        @Suppress("TooGenericExceptionCaught")
        val deviceSizeInches: String
            get() {
                // Both a null activity and an exception while reading metrics give UNKNOWN.
                return activity?.let {
                    try {
                        var width: Float
                        var height: Float
                        val dm = DisplayMetrics()
                        val windowManager = activity.windowManager
                        windowManager.defaultDisplay.getMetrics(dm)
                        // Each axis in inches is pixels divided by dots per inch. For 1080 by 2340
                        // pixels at 400 dpi on both axes, width is 2.7 and height is 5.85.
                        height = dm.heightPixels / dm.ydpi
                        width = dm.widthPixels / dm.xdpi
                        // This is Pythagoras on the two axes. With 2.7 and 5.85 it gives the
                        // square root of 41.5125, about 6.443.
                        val diagonalInches = sqrt((width * width + height * height).toDouble())
                        // This rounds to at most two decimals, so 6.443 becomes "6.44", again with
                        // the locale's decimal separator.
                        val decimalFormat = DecimalFormat("#.##")
                        decimalFormat.format(diagonalInches)
                    } catch (e: Exception) {
                        Logger.logException(e)
                        UNKNOWN
                    }
                } ?: UNKNOWN
            }

        @Suppress("TooGenericExceptionCaught")
        val deviceType: String
            get() {
                activity?.let {
                    try {
                        var width: Float
                        var height: Float
                        val dm = DisplayMetrics()
                        val windowManager = activity.windowManager
                        windowManager.defaultDisplay.getMetrics(dm)
                        height = dm.heightPixels / dm.ydpi
                        width = dm.widthPixels / dm.xdpi
                        // The comparison uses the unrounded diagonal. A diagonal of 6.497 is
                        // reported as "6.5" by deviceSizeInches but still counts as a phone here.
                        val diagonalInches = sqrt((width * width + height * height).toDouble())
                        // a diagonal of 6.5 inches or more counts as a tablet
                        return if (diagonalInches >= 6.5) {
                            "tablet"
                        } else {
                            "phone"
                        }
                    } catch (e: Exception) {
                        // After logging, control falls out of the let block to the UNKNOWN return
                        // below.
                        Logger.logException(e)
                    }
                }
                // This is reached only when the activity is null or the metric read threw. A
                // successful read returns from inside the try.
                return UNKNOWN
            }

        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        val appName: String?
            get() {
                // The name stays null when the activity is null or the label lookup throws.
                var applicationName: String? = null
                activity?.let {
                    try {
                        // getApplicationLabel returns a CharSequence. The cast throws for any
                        // non-String label, and the catch then leaves the result null.
                        applicationName = activity.packageManager
                            .getApplicationLabel(activity.applicationInfo) as String
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
                return applicationName
            }

        @Suppress("TooGenericExceptionCaught")
        val appVersion: String
            get() {
                // The result is "0.0.0" both without an activity and when the package lookup
                // throws. Passing 0 as flags asks for no extra package details.
                return activity?.let {
                    val packageName = activity.packageName
                    val packageManager = activity.packageManager
                    try {
                        packageManager.getPackageInfo(packageName, 0).versionName
                    } catch (e: Exception) {
                        Logger.logException(e)
                        "0.0.0"
                    }
                } ?: "0.0.0"
            }

        /**
         * This is the user-visible release string of the platform, for example "14".
         */
        val operatingSystemVersion: String
            get() = Build.VERSION.RELEASE

        val defaultTimezoneId: String?
            get() {
                val timezone = TimeZone.getDefault()
                return timezone?.id
            }

        val defaultTimezoneOffset: String
            get() {
                // The "Z" pattern gives an offset such as "+0530" for the default timezone at the
                // instant DateUtils.now() returns, so daylight saving time is reflected. Locale.US
                // keeps the digits ASCII.
                val date = SimpleDateFormat("Z", Locale.US).format(DateUtils.now())
                // The greedy first group takes everything except the last two digits, so "+0530"
                // becomes "+05:30" and "-0800" becomes "-08:00".
                return date.replace(Regex("(.*)([0-9][0-9])"), "$1:$2")
            }
    }

    /**
     * The companion is named CREATOR and implements Parcelable.Creator, which is what Android uses
     * to rebuild DeviceData from a parcel. It also holds the UNKNOWN fallback that the Builder
     * getters use.
     */
    companion object CREATOR : Parcelable.Creator<DeviceData> {
        private const val UNKNOWN = "unknown"

        override fun createFromParcel(parcel: Parcel) = DeviceData(parcel)

        /**
         * This returns an array of the requested size, filled with nulls, for parcel code that
         * reads DeviceData arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<DeviceData?>(size)
    }
}
