/*
 * A stateless set of helpers that the app's screens call directly to format text, choose error
 * messages, style spans, tune accessibility and start system intents. The only shared state is a
 * cached tone generator that playBeep creates on first use and then reuses. The error helpers
 * check connectivity first, so an offline device always gets the no-network message whatever code
 * it was given. The span builders return the input unchanged when their inputs are null or the
 * target text is absent, and style it only when every target is found. The accessibility helpers
 * each replace the view's delegate, so the last one called on a view decides what it reports.
 */
package com.welronor.cc.utils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.persistence.Datastore
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.config.SdkConfiguration
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber
import app.util.Rounding

import org.apache.commons.lang3.StringUtils

class AppUtils {
    companion object {
        /** The helpers themselves, for callers that reach them as AppUtils.helper. */
        @JvmField
        val helper: Companion = this

        /**
         * Filled on the first playBeep call and reused afterwards, so repeated beeps share one
         * generator instead of creating a new one each time.
         */
        private var beepToneGenerator: ToneGenerator? = null

        @JvmStatic
        fun playBeep() {
            // Volume 100 is the top of ToneGenerator's 0 to 100 range; the tone then plays for 150
            // milliseconds.
            val toneGenerator = beepToneGenerator
                ?: ToneGenerator(AudioManager.STREAM_MUSIC, 100).also { beepToneGenerator = it }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }

        /**
         * Null arguments are skipped rather than written as text, so concatStrings("a", null, "b")
         * gives "ab".
         */
        fun concatStrings(vararg strings: String?): String = buildString {
            strings.forEach { if (it != null) append(it) }
        }

        /**
         * Only dollar signs and commas are removed, so "$1,234.50" becomes "1234.50"; null or
         * empty input gives "".
         */
        @JvmStatic
        fun removeCurrencySymbols(input: String?): String {
            return if (input.isNullOrEmpty()) {
                ""
            } else {
                input.replace("\$", "").replace(",", "")
            }
        }

        /**
         * QA, DEV and UAT share one kill switch address, MOCK has its own, and every other
         * environment falls through to the third.
         */
        fun getKillSwitchUrl(environment: SdkConfiguration.Environment): String {
            return when (environment) {
                SdkConfiguration.Environment.QA,
                SdkConfiguration.Environment.DEV,
                SdkConfiguration.Environment.UAT -> "https://uat.example/killswitch/app.json"
                SdkConfiguration.Environment.MOCK -> "https://mock.example/killswitch/v1_0/app"
                else -> "https://images.example/killswitch/app.json"
            }
        }

        /**
         * Both patterns are read with Locale.US, so month and day names parse and print in English
         * whatever the device locale; any parse failure or null result is logged and gives "".
         */
        @JvmStatic
        fun formatDate(date: String, oldPattern: String, newPattern: String): String {
            return try {
                val formattedDate = SimpleDateFormat(oldPattern, Locale.US).parse(date)
                formattedDate?.let { SimpleDateFormat(newPattern, Locale.US).format(it) } ?: ""
            } catch (npe: NullPointerException) {
                Timber.d(npe)
                ""
            } catch (pe: ParseException) {
                Timber.d(pe)
                ""
            }
        }

        /**
         * Each part is lowercased and then has its first letter capitalized, so "JOHN", null,
         * "SMITH" gives "John Smith". A null or empty middle name drops both the middle part and
         * its extra space.
         */
        @JvmStatic
        fun buildFullName(firstName: String, middleName: String?, lastName: String): String {
            val firstNameFormatted = StringUtils.capitalize(firstName.lowercase(Locale.getDefault()))
            return if (StringUtils.isEmpty(middleName)) {
                concatStrings(
                    firstNameFormatted,
                    " ",
                    StringUtils.capitalize(lastName.lowercase(Locale.getDefault()))
                )
            } else {
                val middleNameFormatted = middleName?.lowercase(Locale.getDefault())
                concatStrings(
                    firstNameFormatted,
                    " ",
                    StringUtils.capitalize(middleNameFormatted),
                    " ",
                    StringUtils.capitalize(lastName.lowercase(Locale.getDefault()))
                )
            }
        }

        /**
         * StringUtils.capitalize returns null for null, and concatStrings skips nulls, so a null
         * first name with "SMITH" gives " Smith" with a leading space.
         */
        fun buildNamePair(firstName: String?, lastName: String?): String {
            return concatStrings(
                StringUtils.capitalize(firstName?.lowercase(Locale.getDefault())),
                " ",
                StringUtils.capitalize(lastName?.lowercase(Locale.getDefault()))
            )
        }

        /**
         * Unlike concatStrings, joinToString writes a null element as the text null, so nulls are
         * not skipped here.
         */
        fun joinWithSpaces(vararg name: String?): String = listOf(*name).joinToString(" ")

        /**
         * Each element is followed by ", " and the final two characters are dropped, so ["a", "b"]
         * builds "a, b, " and returns "a, b". A null or empty list returns "".
         */
        @JvmStatic
        fun joinStrings(array: List<String>?): String {
            var suffix = ""
            array?.let {
                if (it.isNotEmpty()) {
                    for (separators in it) {
                        suffix = concatStrings(suffix, separators, ", ")
                    }
                } else return suffix
            } ?: return suffix
            return suffix.dropLast(2)
        }

        // 80% of the screen height
        @JvmStatic
        fun getDialogHeight(displayMetrics: DisplayMetrics): Int {
            val height = displayMetrics.heightPixels
            return Rounding.toWholeNumber(height - height * 0.2).toString().toInt()
        }

        // 90% of the screen width
        @JvmStatic
        fun getDialogWidth(displayMetrics: DisplayMetrics): Int {
            val width = displayMetrics.widthPixels
            return Rounding.toWholeNumber(width - width * 0.1).toString().toInt()
        }

        /**
         * A null context returns "" before connectivity is checked. Codes not listed fall to the
         * generic error, and 10058 and DUPLICATE_PAYMENT map to the same payment message.
         */
        @JvmStatic
        fun getErrorMessage(responseCode: String, context: Context?): String {
            if (context == null) {
                return ""
            }
            val isConnected = SystemUtils.isNetworkConnected(context)
            return if (isConnected) {
                when (responseCode) {
                    "10031",
                    "10101" -> {
                        context.getString(R.string.verification_number_err_msg)
                    }
                    "10200",
                    "10021",
                    "10022",
                    "10203",
                    "10202",
                    "10008",
                    "10097",
                    "10096",
                    "10095",
                    "10094",
                    "10100",
                    "10032" -> {
                        context.getString(R.string.something_went_wrong)
                    }
                    "10042" -> {
                        context.getString(R.string.somethings_not_right_err_msg)
                    }
                    "10058" -> {
                        context.resources.getString(R.string.payment_failed_err_msg)
                    }
                    "DUPLICATE_PAYMENT" -> {
                        context.getString(R.string.payment_failed_err_msg)
                    }
                    "66666" -> {
                        context.resources.getString(R.string.invite_code_generic_err_msg)
                    }
                    "10111",
                    "10109" -> {
                        context.resources.getString(R.string.mobile_number_err_msg)
                    }
                    "10110" -> {
                        context.resources.getString(R.string.mobile_number_identification_err_msg)
                    }
                    "10007" -> {
                        context.getString(R.string.too_many_attempts_err_msg)
                    }
                    "10002" -> {
                        context.getString(R.string.invalid_code_err_msg)
                    }
                    "10041" -> {
                        context.resources.getString(R.string.max_invite_code_throttling_err_msg)
                    }
                    else -> {
                        context.getString(R.string.generic_error)
                    }
                }
            } else {
                context.getString(R.string.no_network_connection_error)
            }
        }

        /**
         * Only DUPLICATE_PAYMENT gets its own text; every other code, null included, gets the
         * generic description while online.
         */
        @JvmStatic
        fun getPaymentErrorMessage(errorCode: String?, context: Context): String {
            return if (SystemUtils.isNetworkConnected(context)) {
                if ("DUPLICATE_PAYMENT" == errorCode) {
                    context.getString(R.string.payment_failed_err_msg)
                } else {
                    context.getString(R.string.generic_error_description)
                }
            } else {
                context.getString(R.string.no_network_connection_error)
            }
        }

        /**
         * Returns null when context is null, unlike loadFontBold, which falls back to
         * Typeface.DEFAULT.
         */
        @JvmStatic
        fun loadFontRegular(context: Context?): Typeface? {
            return context?.let { ResourcesCompat.getFont(it, R.font.sfprodisplayregular) }
        }

        @JvmStatic
        fun loadFontBold(context: Context?): Typeface {
            return context?.let { ResourcesCompat.getFont(it, R.font.sfprodisplaybold) }
                ?: Typeface.DEFAULT
        }

        /**
         * The DOB checks take the text already typed as dobCharacters and the newly typed
         * character as inputCharacter; each returns true only when its exact length and character
         * conditions hold.
         */
        fun isValidDobLength(dobCharacters: CharSequence): Boolean {
            return dobCharacters.length == 2 || dobCharacters.length == 7
        }

        /**
         * True only when one character is present and the new character is not "0", "1" or " - ".
         */
        fun isValidDobMonth(dobCharacters: CharSequence, inputCharacter: String): Boolean {
            return dobCharacters.length == 1 && inputCharacter != "0" && inputCharacter != "1" && inputCharacter != " - "
        }

        /**
         * Reads index 1, so the text needs at least two characters. Because '3' is excluded before
         * the 3 to 9 test, this is true only for 4 through 9.
         */
        fun isValidDobSecondDigit(dobCharacters: CharSequence): Boolean {
            return dobCharacters[1] != '3' && isDigitInRange3To9(dobCharacters[1].toString())
        }

        /**
         * True only at length 6 when the new character is not "0" to "3" and not "/".
         */
        fun isValidDobDay(dobCharacters: CharSequence, inputCharacter: String): Boolean {
            return dobCharacters.length == 6 && inputCharacter != "0" && inputCharacter != "1" && inputCharacter != "2" && inputCharacter != "3" && inputCharacter != "/"
        }

        /**
         * True only at length 7 when index 5 holds '3' and the new character is a digit from 2 to
         * 9.
         */
        fun isValidDobYear(dobCharacters: CharSequence, inputCharacter: String): Boolean {
            return dobCharacters.toString().length == 7 &&
                    dobCharacters.toString()[5] == '3' &&
                    (
                    inputCharacter == "2" ||
                    inputCharacter == "3" ||
                    inputCharacter == "4" ||
                    inputCharacter == "5" ||
                    inputCharacter == "6" ||
                    inputCharacter == "7" ||
                    inputCharacter == "8" ||
                    inputCharacter == "9")
        }

        /**
         * True only at length 2 when the first character is '1' and the new character is a digit
         * from 3 to 9.
         */
        fun isValidDobPrefix(dobCharacters: CharSequence, inputCharacter: String): Boolean {
            return (
                    dobCharacters.length == 2 &&
                            dobCharacters[0] == '1' &&
                            isDigitInRange3To9(inputCharacter)
                    )
        }

        private fun isDigitInRange3To9(string: String) =
            string == "3" ||
                    string == "4" ||
                    string == "5" ||
                    string == "6" ||
                    string == "7" ||
                    string == "8" ||
                    string == "9"


        /**
         * Reads only the first patient record, so patientRecords must not be empty. With both
         * fields empty the result is "Active Invoice Found, Missing Fields: Date of Service,
         * Transaction Amount"; with neither empty it is "".
         */
        @JvmStatic
        fun getMissingFieldsMessage(response: PatientDetailsResponse): String {
            val fields = mutableListOf<String>()
            response.patientRecords[0].let {
                if (it.dos.isEmpty()) {
                    fields.add("Date of Service")
                }
                if (it.transactionAmount.isEmpty()) {
                    fields.add("Transaction Amount")
                }
            }

            var missingFields = ""
            fields.forEach { missingFields = concatStrings(missingFields, it, ", ") }
            return if (missingFields.isEmpty()) missingFields else {
                "Active Invoice Found, Missing Fields: ${missingFields.dropLast(2)}"
            }
        }

        /**
         * Providers with a null merchantID are skipped; order and duplicates are kept.
         */
        fun extractMerchantIds(providers: List<Provider>): List<String> {
            val merchantIds = mutableListOf<String>()
            for (provider in providers) {
                provider.merchantID?.let { merchantIds.add(it) }
            }
            return merchantIds
        }


        fun formatNumberWithCommas(numericString: String): String {
            val number = numericString.toDouble()
            val formatter = NumberFormat.getNumberInstance(Locale.US)
            return formatter.format(number)
        }

        /**
         * A new DynamicUrlManager is built on every call from the given context and session, and
         * its primaryLinkUrl result becomes the ACTION_VIEW target.
         */
        fun openPrimaryLink(context: Context, session: AccountHistoryState) {
            val intent = Intent(Intent.ACTION_VIEW)
            val dynamicUrlManager = DynamicUrlManager(context, session)
            intent.data = Uri.parse(dynamicUrlManager.primaryLinkUrl())
            context.startActivity(intent)
        }

        /**
         * Same flow as openPrimaryLink, but the URL comes from secondaryLinkUrl.
         */
        fun openSecondaryLink(context: Context, session: AccountHistoryState) {
            val intent = Intent(Intent.ACTION_VIEW)
            val dynamicUrlManager = DynamicUrlManager(context, session)
            intent.data = Uri.parse(dynamicUrlManager.secondaryLinkUrl())
            context.startActivity(intent)
        }

        fun openSettings(context: Context) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            context.startActivity(intent)
        }

        /**
         * Replaces each view's existing delegate so accessibility services report it with the
         * Button class name. A later call to another helper on the same view replaces this
         * delegate again.
         */
        @JvmStatic
        fun setButtonAccessibilityDelegate(vararg views: View) {
            for (button in views) {
                button.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.className = Button::class.java.name
                    }
                }
            }
        }

        /**
         * Also reports the Button class name, because this delegate replaces any one set by
         * setButtonAccessibilityDelegate.
         */
        @JvmStatic
        fun setAccessibilityHint(view: View, hint: String?) {
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                    info.hintText = hint
                }
            }
        }

        /**
         * Sets both the content description and the node text to the same value, through the
         * compat delegate that ViewCompat installs on the view.
         */
        @JvmStatic
        fun setAccessibilityDescription(view: View, description: String?) {
            view.let {
                ViewCompat.setAccessibilityDelegate(
                    it,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.setContentDescription(description)
                            info.setText(description)
                        }
                    }
                )
            }
        }

        /**
         * Only a null context returns early; editText must be an AppCompatEditText for the cast to
         * succeed, and color is a color state list resource id.
         */
        @JvmStatic
        fun tintEditText(context: Context?, editText: EditText?, color: Int) {
            context ?: return
            (editText as AppCompatEditText).supportBackgroundTintList = AppCompatResources.getColorStateList(context, color)
        }

        /**
         * The span covers only the last two characters, so the text must be at least two
         * characters long.
         */
        @JvmStatic
        fun setTrailingTextSize(textView: TextView, size: Int) {
            val spannable = SpannableString(textView.text)
            spannable.setSpan(
                AbsoluteSizeSpan(size),
                spannable.length - 2,
                spannable.length,
                0
            )
            textView.text = spannable
        }

        /**
         * Only the first match of strToHighlight is styled. For "Read terms here" with "terms",
         * indexOf gives 5 and the end is 10, and colour, bold and click all cover 5 to 10. An
         * empty highlight gives 0 to 0, which fails the start-before-end check, so the plain
         * string is returned.
         */
        @JvmStatic
        fun createLinkText(
            context: Context?,
            stringToFormat: String?,
            strToHighlight: String?,
            clickableSpan: ClickableSpan?
        ): CharSequence {
            if (strToHighlight == null || context == null || stringToFormat == null) {
                return stringToFormat ?: ""
            }

            val startIndex = stringToFormat.indexOf(strToHighlight)
            val endIndex = (startIndex + strToHighlight.length)

            if (startIndex < 0 || endIndex > stringToFormat.length || startIndex >= endIndex) {
                return stringToFormat
            }

            val spannable = SpannableString(stringToFormat)
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.powder_blue)),
                startIndex, endIndex, 0
            )
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, 0)
            spannable.setSpan(clickableSpan, startIndex, endIndex, 0)

            return spannable
        }

        /**
         * Both highlights must be found or the description is returned unstyled. Only the first
         * gets the colour and the click span; the second is only bolded.
         */
        fun createDualLinkText(
            context: Context,
            description: String,
            strToHighlightOne: String?,
            strToHighlightTwo: String?,
            clickableSpan: ClickableSpan?
        ): CharSequence {
            if (strToHighlightOne == null || strToHighlightTwo == null) {
                return description
            }
            val startIndexOne = description.indexOf(strToHighlightOne)
            val endIndexOne = (startIndexOne + strToHighlightOne.length)
            if (startIndexOne < 0 || endIndexOne > description.length || startIndexOne >= endIndexOne) {
                return description
            }
            val startIndexTwo = description.indexOf(strToHighlightTwo)
            val endIndexTwo = (startIndexTwo + strToHighlightTwo.length)
            if (startIndexTwo < 0 || endIndexTwo > description.length || startIndexTwo >= endIndexTwo) {
                return description
            }
            val spannable = SpannableString(description)
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.web_shadow)),
                startIndexOne, endIndexOne, 0
            )
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndexOne, endIndexOne, 0)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndexTwo, endIndexTwo, 0)
            spannable.setSpan(clickableSpan, startIndexOne, endIndexOne, 0)
            return spannable
        }

        /**
         * boldBegin and boldEnd must lie within the string. With SPAN_EXCLUSIVE_EXCLUSIVE, text
         * later inserted at either edge is not bolded.
         */
        fun createBoldText(string: String?, boldBegin: Int, boldEnd: Int): SpannableString {
            val spannableString = SpannableString(string)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldBegin,
                boldEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * layoutManager must be a LinearLayoutManager or a subclass for the cast to succeed, and
         * the divider takes its orientation. requireNotNull throws if the chosen drawable cannot
         * be loaded.
         */
        @JvmStatic
        fun createDividerDecoration(
            recyclerViewContext: Context,
            layoutManager: RecyclerView.LayoutManager?,
            showLastDivider: Boolean
        ): DividerItemDecoration {
            val orientation = (layoutManager as LinearLayoutManager).orientation
            val divider = DividerItemDecoration(recyclerViewContext, orientation)
            val drawableRes = if (showLastDivider)
                R.drawable.divider_item_decorator_shape_wide
            else
                R.drawable.divider_item_decorator_shape
            val drawable =
                requireNotNull(
                    ContextCompat.getDrawable(
                        recyclerViewContext,
                        drawableRes
                    )
                )
            divider.setDrawable(drawable)
            return divider
        }

        /**
         * Turns fingerprint login off, removes the stored password and resets the screen-shown
         * value to 0 and the snackbar flag to false.
         */
        @JvmStatic
        fun resetFingerprintState(datastore: Datastore) {
            datastore.persistFingerprintEnabled(false)
            datastore.removePassword()
            datastore.persistFingerprintScreenShown(0)
            datastore.persistFingerprintSnackbarShown(false)
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
         * string template turns a null phoneNumber into "tel:null".
         */
        @JvmStatic
        fun dialPhone(context: Context?, phoneNumber: String?) {
            context ?: return
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            phoneIntent.data = Uri.parse("tel:$phoneNumber")
            context.startActivity(phoneIntent)
        }
    }
}
