/*
 * Extension and helper functions for views, fragments, adapters and text: visibility toggles,
 * passing deep-link extras between an Intent and fragment arguments, RecyclerView diff dispatch,
 * and span builders that color, embolden, resize or make clickable parts of a CharSequence. The
 * span helpers find text with findFirstRange or findAllRanges, which return half-open start-to-end
 * pairs. They pass those pairs to the private applyColor, applyBold and applyClickable, each of
 * which adds a span to the same SpannableString and returns it so calls chain. Clicks on these
 * spans only reach their handlers when the TextView has a LinkMovementMethod, which the HTML
 * helpers set themselves. Pixel conversions use the system display density, not a given Context's
 * resources.
 */
@file:JvmName("ViewExtensionsKt")
package com.welronor.cc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty

@Suppress("TooManyFunctions", "FunctionNaming", "VariableNaming")

fun <T> T.isNotNull() = this != null

fun <T> T.isNull() = this == null

/**
 * Maps an empty list to null and keeps null and non-empty lists as they are, so callers can handle
 * both kinds of absence with one null check.
 */
fun <T> List<T>?.nullIfEmpty() = let { if (it != null && it.isEmpty()) null else it }

fun <T> List<T>.toArrayList(): ArrayList<T> = toMutableList() as ArrayList<T>

fun String?.isNotEmpty() = !isNullOrEmpty()

fun String?.hasText() = !isNullOrBlank()

fun View.layoutInflaterOf(): LayoutInflater = LayoutInflater.from(context)

fun ViewBinding.getStringRes(@StringRes resourceId: Int): String = context.getString(resourceId)

fun View.getViewString(@StringRes resourceId: Int): String = context.getString(resourceId)

fun RecyclerView.ViewHolder.getItemString(@StringRes resourceId: Int) = itemView.getViewString(resourceId)

fun View.isVisible() = visibility == View.VISIBLE

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Replaces any existing accessibility delegate. isInvalid is run each time node info is built, so
 * the reported state follows the current input, while the error text is attached on every build
 * whether or not the content is invalid.
 */
fun View.setAccessibilityError(errorMessage: String, isInvalid: () -> Boolean) {
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            info.isContentInvalid = isInvalid.invoke()
            info.error = errorMessage
        }
    }
}

/**
 * Copies the two deep-link strings from the fragment's arguments onto this Intent; a missing
 * arguments bundle or key puts a null extra.
 */
fun Intent.putDeepLinkExtras(from: Fragment) = apply {
    putExtra("DEEP_LINK_SECTION", from.arguments?.getString("DEEP_LINK_SECTION"))
    putExtra("DEEP_LINK_URL", from.arguments?.getString("DEEP_LINK_URL"))
}

/**
 * Moves the deep-link values from the Intent into this fragment's arguments, creating a Bundle if
 * there is none and keeping its other keys.
 */
fun Fragment.copyDeepLinkToArguments(from: Intent) {
    val deepLinkSection = from.getStringExtra("DEEP_LINK_SECTION")
    val deepLinkUrl = from.getStringExtra("DEEP_LINK_URL")

    arguments = (arguments ?: Bundle()).apply {
        putString("DEEP_LINK_SECTION", deepLinkSection)
        putString("DEEP_LINK_URL", deepLinkUrl)
    }

    // Removing the extras means a second call with the same Intent reads nulls and writes nulls
    // over the values stored by the first call.
    from.removeExtra("DEEP_LINK_SECTION")
    from.removeExtra("DEEP_LINK_URL")
}

fun View.setVisibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.INVISIBLE
}

fun View.setEnabledIf(predicate: () -> Boolean) {
    isEnabled = predicate()
}

/**
 * Null or empty input hides the view with GONE. Null input also leaves the previous text in place,
 * while empty input sets the empty text.
 */
fun TextView.setOptionalText(input: String?) {
    setVisibleIf { !input.isNullOrEmpty() }
    input?.let { setText(it) }
}

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(
    this,
    permission
) == PackageManager.PERMISSION_GRANTED


/**
 * Computes a DiffUtil result between the two lists and reports the resulting inserts, removals,
 * moves and changes. By default items match only when they are the same instance, and contents
 * match by equals.
 */
fun RecyclerView.Adapter<*>.dispatchDiffUpdates(
    old: List<Any>,
    new: List<Any>,
    compareItems: (Any, Any) -> Boolean = { left, right -> left === right },
    compareContents: (Any, Any) -> Boolean = { left, right -> left == right },
    listCallback: ListUpdateCallback? = null
) {
    val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            compareItems(old[oldItemPosition], new[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            compareContents(old[oldItemPosition], new[newItemPosition])
    })
    // dispatchUpdatesTo returns Unit, never null, so the adapter receives the updates only when no
    // listCallback is given.
    listCallback?.let { diffResult.dispatchUpdatesTo(it) } ?: diffResult.dispatchUpdatesTo(this)
}

/** Reports the change from old to new to this adapter, matching items with sameItem. */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.Adapter<*>.notifyListChanged(old: List<T>, new: List<T>, sameItem: (T, T) -> Boolean) =
    dispatchDiffUpdates(old as List<Any>, new as List<Any>, { left, right -> sameItem(left as T, right as T) })

/** Reports the change from old to new to [adapter], matching items and contents as given. */
@Suppress("UNCHECKED_CAST")
fun <T> notifyDiff(
    adapter: RecyclerView.Adapter<*>,
    old: List<T>,
    new: List<T>,
    sameItem: (T, T) -> Boolean,
    sameContents: (T, T) -> Boolean
) = adapter.dispatchDiffUpdates(
    old as List<Any>,
    new as List<Any>,
    { left, right -> sameItem(left as T, right as T) },
    { left, right -> sameContents(left as T, right as T) }
)

fun identity(any: Any?) = any

/**
 * Sets one dimension to MATCH_PARENT and leaves the other as it is. A view with no layout params
 * first gets wrap-content MarginLayoutParams; assigning layoutParams again makes the view request
 * a new layout.
 */
fun View.setMatchParentDimension(dimension: Axis) = apply {
    if (layoutParams == null) {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    val params = layoutParams
    when (dimension) {
        Axis.WIDTH -> params.width = ViewGroup.LayoutParams.MATCH_PARENT
        Axis.HEIGHT -> params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    layoutParams = params
}

/**
 * Parses the HTML in legacy mode; the LinkMovementMethod makes anchor links respond to taps.
 */
fun TextView.setHtmlText(
    html: String
) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Swaps every URLSpan for a ClickableSpan over the same range and with the same flags, so a tap
 * calls onLinkClick with the URL and the visible link text instead of opening the link. For
 * example, an anchor with href x around "Terms" calls onLinkClick("x", "Terms").
 */
fun TextView.setHtmlTextWithLinkClick(
    html: String,
    onLinkClick: (String, String) -> Unit
) {
    val htmlText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    // A mutable copy is needed because the parsed HTML result is not guaranteed to allow removing
    // and adding spans.
    val spannable = SpannableString(htmlText)

    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    for (urlSpan in urlSpans) {
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        val flags = spannable.getSpanFlags(urlSpan)

        // The link text is read before the URLSpan is removed, while start and end still describe
        // it.
        val linkText = spannable.subSequence(start, end).toString()

        spannable.removeSpan(urlSpan)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(urlSpan.url, linkText)
            }
        }, start, end, flags)
    }

    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Colors, emboldens and makes clickable the first occurrence of toLink without an underline. When
 * toLink is absent, findFirstRange gives a start of -1, for example (-1, 3) for a four-character
 * toLink, so the text is returned unchanged. An empty toLink gives (0, 0), which the same check
 * also rejects.
 */
fun CharSequence.applyLinkSpan(
    context: Context,
    toLink: String,
    @ColorRes colorRes: Int = R.color.color_primary_dark,
    block: () -> Unit,
): CharSequence {
    val linkIndices = findFirstRange(toLink)
    if (linkIndices.first < 0 || linkIndices.second > length || linkIndices.first >= linkIndices.second) return this

    return SpannableString(this)
        .applyColor(ContextCompat.getColor(context, colorRes), linkIndices)
        .applyBold(linkIndices)
        .applyClickable(isUnderlined = false, linkIndices, block)
}

/**
 * Styles every non-overlapping occurrence of each string in toLinks and sizes it at 14
 * density-independent pixels. Each click reports the string that matched, so one callback can
 * serve several links. All spans go onto one copy, so strings that overlap both keep their spans.
 */
fun CharSequence.applyLinkSpans(
    context: Context,
    toLinks: Array<String>,
    @ColorRes colorRes: Int = R.color.color_primary_dark,
    block: (toLink: String) -> Unit
): CharSequence {

    val styledSequence = SpannableString(this)
    val color = ContextCompat.getColor(context, colorRes)

    toLinks.forEach { toLink ->
        val linkIndicesList = findAllRanges(toLink)

        linkIndicesList.forEach { linkIndices ->
            if (linkIndices.first < 0 || linkIndices.second > length || linkIndices.first >= linkIndices.second) {
                return@forEach
            }
            styledSequence
                .applyColor(color, linkIndices)
                .applyBold(linkIndices)
                .applyClickable(isUnderlined = false, linkIndices) { block(toLink) }
                .setSpan(
                    AbsoluteSizeSpan(
                        14,
                        true
                    ), linkIndices.first, linkIndices.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }

    return styledSequence
}


/**
 * With an empty substring the whole text is colored, because searching the copy for the full text
 * gives (0, length).
 */
fun CharSequence.applyColorToSubstring(
    context: Context,
    @ColorRes colorRes: Int,
    substring: String = String.emptyString()
): SpannableString {
    val spannableString = SpannableString(this)
    val indices = when {
        substring.isEmpty() -> spannableString.findFirstRange(this)
        else -> spannableString.findFirstRange(substring)
    }
    return spannableString.applyColor(ContextCompat.getColor(context, colorRes), indices)
}

fun List<Specialty>.joinSpecialtyNames() =
    joinToString(separator = ", ") { it.getName() as CharSequence }

/**
 * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap. Bitmap.createBitmap
 * requires a positive width and height, and the drawable keeps the bounds set here after the call.
 */
fun Drawable.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth,
        intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    setBounds(
        0,
        0,
        intrinsicWidth,
        intrinsicHeight
    )
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * SparseBooleanArray keeps its keys in ascending order, and mutableMapOf keeps insertion order, so
 * the map iterates in that same key order.
 */
fun SparseBooleanArray.sparseBooleanArrayToMap(): Map<Int, Boolean> =
    mutableMapOf<Int, Boolean>().apply {
        for (index in 0 until size()) {
            set(keyAt(index), valueAt(index))
        }
    }

/**
 * Raises each registered-trademark sign as a superscript and sizes it at 12 density-independent
 * pixels; text without the sign is returned as an unstyled SpannableString.
 */
fun CharSequence.styleTrademark(): CharSequence {
    val spannableString = SpannableString(this)
    val trimmarkIndices = findAllRanges("®")
    trimmarkIndices.forEach { (start, end) ->
        if (start < 0 || start >= end || end > length) return@forEach

        spannableString.setSpan(
            SuperscriptSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Colors, emboldens and sizes at 18 density-independent pixels each occurrence of the phrase
 * "Customer Service".
 */
fun CharSequence.styleCustomerService(context: Context): CharSequence {
    val color = ContextCompat.getColor(context, R.color.customer_service_link)
    val spannableString = SpannableString(this)
    findAllRanges("Customer Service").forEach { (start, end) ->
        if (start < 0 || start >= end || end > length) return@forEach

        spannableString
            .applyColor(color, start to end)
            .applyBold(start to end)
        spannableString.setSpan(
            AbsoluteSizeSpan(18, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Adds extra space below the line holding the match
        spannableString.setSpan(object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence,
                lineStart: Int,
                lineEnd: Int,
                spanstartv: Int,
                lineHeight: Int,
                fm: Paint.FontMetricsInt
            ) {
                // Both bottom and descent grow by the same amount so the line's measured height
                // and the text's baseline gap stay consistent; on a density of 2.625, dpToPx(8) is
                // 21.
                fm.bottom += dpToPx(8)
                fm.descent += dpToPx(8)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

/**
 * The drawable is shown in place of the characters from start to end, aligned to the text
 * baseline. INCLUSIVE_EXCLUSIVE means text inserted at start also falls under the image span.
 */
fun String.withImageSpan(
    context: Context,
    @DrawableRes drawableRes: Int,
    start: Int,
    end: Int
): SpannableString {
    val imageSpan = ImageSpan(context, drawableRes, ImageSpan.ALIGN_BASELINE)
    val spannableString = SpannableString(this)
    spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * The checked state shows active. The negated attribute matches any state without checked, so
 * every unchecked button shows inactive.
 */
fun CompoundButton.setButtonDrawables(
    @DrawableRes active: Int,
    @DrawableRes inactive: Int
) = apply {
    val stateListDrawable = StateListDrawable()

    stateListDrawable.addState(
        intArrayOf(android.R.attr.state_checked),
        context.getDrawable(active)
    )
    stateListDrawable.addState(
        intArrayOf(-android.R.attr.state_checked),
        context.getDrawable(inactive)
    )
    buttonDrawable = stateListDrawable
}

/** The same drawables given unchecked first, as the check box and radio callers list them. */
fun <T : CompoundButton> T.setCheckDrawables(
    @DrawableRes unchecked: Int,
    @DrawableRes checked: Int
): T = apply { setButtonDrawables(checked, unchecked) }

/**
 * Multiplies by the system density and truncates; for example, 8 dp at density 2.625 is 21.0,
 * which becomes 21 px.
 */
fun dpToPx(dp: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (dp * scale).toInt()
}

fun Int.toPx(): Int = dpToPx(this)

fun Int.toPixels(): Int = dpToPx(this)

/**
 * Divides by the system density and truncates; for example, 1080 px at density 2.625 is 411.4,
 * which becomes 411 dp.
 */
fun pxToDp(px: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (px / scale).toInt()
}

/**
 * The value is created without locking, so it is only consistent when first read from a single
 * thread.
 */
fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

fun String.Companion.emptyString() = ""

/**
 * Returns the display width and height in the chosen unit. Missing resources or display metrics
 * give 0 for both values.
 */
fun Context.screenSize(sizeUnit: LengthUnit): Point {
    val displayMetrics: DisplayMetrics? = resources?.displayMetrics
    val point = Point()
    point.x = when (sizeUnit) {
        LengthUnit.PX -> displayMetrics?.widthPixels
        LengthUnit.DP -> displayMetrics?.widthPixels?.let(::pxToDp)
    } ?: 0
    point.y = when (sizeUnit) {
        LengthUnit.PX -> displayMetrics?.heightPixels
        LengthUnit.DP -> displayMetrics?.heightPixels?.let(::pxToDp)
    } ?: 0


    return point
}

/**
 * Returns the first match as a start index and an exclusive end index. With no match the start is
 * -1 and the end is substring.length - 1, so callers must check the start before using the range.
 */
fun CharSequence.findFirstRange(substring: CharSequence): Pair<Int, Int> {
    val startIndex = indexOf(substring.toString())
    val endIndex = startIndex + substring.length
    return startIndex to endIndex
}

/**
 * The search resumes at each match's end, so matches never overlap: "aaa" searched for "aa" gives
 * only (0, 2). An empty string returns an empty list, because a zero-length step would never
 * advance the search.
 */
fun CharSequence.findAllRanges(toFind: String): MutableList<Pair<Int, Int>> {

    var startIndex = if (toFind.isEmpty()) -1 else indexOf(toFind)
    val indexPairs = mutableListOf<Pair<Int, Int>>()
    while (startIndex >= 0) {
        val endIndex = startIndex + toFind.length
        indexPairs.add(startIndex to endIndex)
        startIndex = indexOf(toFind, startIndex + toFind.length)
    }
    return indexPairs
}

private fun SpannableString.applyColor(
    @ColorInt color: Int,
    indices: Pair<Int, Int>
): SpannableString {
    return apply {
        setSpan(
            ForegroundColorSpan(color),
            indices.first,
            indices.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

private fun SpannableString.applyBold(indices: Pair<Int, Int>): SpannableString {
    return apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            indices.first,
            indices.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * updateDrawState is overridden so the link does not get the default underline or link color. This
 * keeps the color set by applyColor, and isUnderlined alone decides the underline.
 */
private fun SpannableString.applyClickable(
    isUnderlined: Boolean,
    indices: Pair<Int, Int>,
    block: () -> Unit
): SpannableString {
    return apply {
        setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = isUnderlined
            }

            override fun onClick(widget: View) {
                block()
            }

        }, indices.first, indices.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Resolves through the binding's root view, so it is the context the layout was inflated with.
 */
val ViewBinding.context: Context get() = root.context

fun ViewBinding.contextOf(): Context = root.context
