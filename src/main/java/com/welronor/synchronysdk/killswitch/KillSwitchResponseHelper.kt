package com.welronor.synchronysdk.killswitch

import timber.log.Timber
import com.welronor.synchronysdk.killswitch.models.common.KillSwitchVersionData
import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Response

/**
 * This class contains the interpretation of the killswitch logic. This class shouldn't be used directly
 * outside, just the interface of KillSwitchService
 */
internal object KillSwitchResponseHelper {
    /**
     * Returns null unless the killswitch version code is strictly above the app's, so an equal
     * code counts as current.
     */
    private fun determineIfKillswitchIsLive(
        killswitchVersionCode: Int,
        appVersionCode: Int,
        killSwitchVersionData: KillSwitchVersionData,
        componentType: String,
        currentVersionNumber: String
    ): KillSwitchUpdateAvailableResponse? {

        // If the killswitch version code isn't above the app's version code,
        // there isn't any new version out that app should know about
        return if (killswitchVersionCode > appVersionCode) {
            // Defaults to a forced update; a missing or unparsable force date keeps it forced.
            var returnedMessage = killSwitchVersionData.forceUpdateMessage
            val stringForceUpdateDate = killSwitchVersionData.forceUpdateDate
            var updateType = "forcedUpdate"
            if (stringForceUpdateDate != null) {
                val formattedForceUpdateDate = formatUpdateDate(stringForceUpdateDate)
                // The parsed date is midnight at the start of that day in the default time zone,
                // so on the force date itself the update is already forced.
                if (formattedForceUpdateDate != null && DateUtils.now().before(formattedForceUpdateDate)) {
                    updateType = "notificationUpdate"
                    returnedMessage = killSwitchVersionData.notificationMessage
                }
            }
            KillSwitchUpdateAvailableResponse(
                updateType,
                returnedMessage,
                componentType,
                currentVersionNumber,
                killSwitchVersionData.minimumVersionNumber,
                appVersionCode,
                killswitchVersionCode,
                killSwitchVersionData.appStoreUrl,
                killSwitchVersionData.minimumOSVersion,
                killSwitchVersionData.softNoticeMessage,
                killSwitchVersionData.forceNoticeMessageAddon,
                killSwitchVersionData.forceUpdateDate
            )
        } else {
            null
        }
    }

    /**
     * Converts a string to a date
     */
    private fun formatUpdateDate(forceUpdateDateString: String): Date? {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // parsing independent of the device locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        try {
            //Trying to parse the String to Date
            return formatter.parse(forceUpdateDateString)
        } catch (e: Exception) {
            Timber.d(e)
        }
        // Null here makes the caller treat the update as forced.
        return null
    }

    /**
     * We go through here to get the update killswitch data
     *
     */
    @JvmStatic
    fun killSwitchOnSuccessHelper(
        response: Response<KillSwitchResponse>?,
        componentType: String,
        currentVersionNumber: String,
        appVersionCode: Int
    ): KillSwitchUpdateAvailableResponse? {
        val killSwitchData = response?.let { genericOnSuccessHelper(it) }
        if (killSwitchData?.status == null) {
            return null
        }
        val responseCode = killSwitchData.status.responseCode
        // The earlier validity check guarantees a non-null code; a non-numeric code returns null.
        // Only a value equal to zero continues.
        if (responseCode.toIntOrNull() != 0) {
            return null
        }
        val killSwitchDataVersions =
            killSwitchData.androidKillSwitchData?.versions
        if (killSwitchDataVersions.isNullOrEmpty()) {
            return null
        }
        // Now we loop through all killswitch data because we want to return
        // The first thing set to redirect us, or return null if none of them are tripped.
        killSwitchDataVersions.forEach { killswitchData ->
            val minimumKillSwitchVersionCode = killswitchData.minimumVersionCode
            // Entries without a minimum version code are skipped, not treated as live.
            if (minimumKillSwitchVersionCode == null) {
                return@forEach
            } else {
                val minimumVersionCode = minimumKillSwitchVersionCode.toInt()
                val response = determineIfKillswitchIsLive(
                    minimumVersionCode,
                    appVersionCode,
                    killswitchData,
                    componentType,
                    currentVersionNumber
                )
                // List order decides which killswitch wins: the first live entry, not the highest
                // version.
                if (response != null) {
                    // The first live killswitch is returned
                    return response
                }
                Timber.d("Killswitch with %d version code is not live", minimumVersionCode)
            }
        }
        return null
    }

    /**
     * Prevents null checks to be done more than once - unrolls the Response<BaseSyfResponse>
     * and checks whether it has a status with a response code.
     */
    private fun <U : BaseSyfResponse> genericOnSuccessHelper(response: Response<U>): U? {
        // Any body failing the status and response code check is reported as null, the same as no
        // body.
        if (response.body() != null) {
            val body = response.body()
            return if (isResponseBodyValidSyfResponse(body)) {
                body
            } else {
                null
            }
        }
        return null
    }

    /**
     * @see genericOnSuccessHelper
     */
    private fun isResponseBodyValidSyfResponse(response: BaseSyfResponse?): Boolean {
        return response != null && response.status != null &&
            response.status.responseCode != null
    }
}
