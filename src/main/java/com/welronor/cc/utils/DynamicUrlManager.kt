package com.welronor.cc.utils

import android.content.Context
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication

/**
 * Resolves strings from the session with localised fallbacks.
 *
 * Every method first checks `session.alertDialogManager`. If it has a non-null
 * value for that key, it is used. Otherwise the localised [Context] resource
 * string is returned.
 */

class DynamicUrlManager(
    private var context: Context,
    private var session: AccountHistoryState,
) {
    /**
     * Construction calls BaseApplication.getInstance(), so the application instance must be
     * reachable before this class is built.
     */
    init {
        BaseApplication.getInstance().inject(this)
    }

    /**
     * Only a null value falls back; an empty or blank session value is returned as it is.
     */
    fun resolveTextA(): String = session.alertDialogManager?.textA ?: context.getString(R.string.text_a)
    fun resolveTextB(): String = session.alertDialogManager?.textB ?: context.getString(R.string.text_b)
    fun resolveTextC(): String = session.alertDialogManager?.textC ?: context.getString(R.string.text_c)
    fun resolveTextD(): String = session.alertDialogManager?.textD ?: context.getString(R.string.text_d)
    fun resolveTextOne(): String = session.alertDialogManager?.textOne ?: context.getString(R.string.text_one)
    fun resolveTextTwo(): String = session.alertDialogManager?.textTwo ?: context.getString(R.string.text_two)

    // Falls back on a blank value as well as on a missing one.
    fun resolveTextThree(): String =
        if (session.alertDialogManager?.textFifteen.isNullOrBlank()) {
            // The session key and the fallback resource differ in name here, textFifteen against
            // text_three; keep this pairing when renumbering.
            context.getString(R.string.text_three)
        } else {
            // The blank check above has already ruled out null, so toString() gives the value
            // itself and never the text "null".
            session.alertDialogManager?.textFifteen.toString()
        }

    /**
     * From here to resolveTextFifteen, the session key is one behind the method name:
     * resolveTextFour reads textThree. Renaming by pattern would change which text is shown.
     */
    fun resolveTextFour(): String = session.alertDialogManager?.textThree ?: context.getString(R.string.text_four)
    fun resolveTextFive(): String = session.alertDialogManager?.textFour ?: context.getString(R.string.text_five)
    fun resolveTextSix(): String = session.alertDialogManager?.textFive ?: context.getString(R.string.text_six)
    fun resolveTextSeven(): String = session.alertDialogManager?.textSix ?: context.getString(R.string.text_seven)
    fun resolveTextEight(): String = session.alertDialogManager?.textSeven ?: context.getString(R.string.text_eight)
    fun resolveTextNine(): String = session.alertDialogManager?.textEight ?: context.getString(R.string.text_nine)
    fun resolveTextTen(): String = session.alertDialogManager?.textNine ?: context.getString(R.string.text_ten)
    fun resolveTextEleven(): String = session.alertDialogManager?.textTen ?: context.getString(R.string.text_eleven)
    fun resolveTextTwelve(): String = session.alertDialogManager?.textEleven ?: context.getString(R.string.text_twelve)
    fun resolveTextThirteen(): String = session.alertDialogManager?.textTwelve ?: context.getString(R.string.text_thirteen)
    fun resolveTextFourteen(): String = session.alertDialogManager?.textThirteen ?: context.getString(R.string.text_fourteen)
    fun resolveTextFifteen(): String = session.alertDialogManager?.textFourteen ?: context.getString(R.string.text_fifteen)
    /**
     * From here the key, resource and method names match again, except for the crossed pair below.
     */
    fun resolveTextSixteen(): String = session.alertDialogManager?.textSixteen ?: context.getString(R.string.text_sixteen)
    fun resolveTextSeventeen(): String = session.alertDialogManager?.textSeventeen ?: context.getString(R.string.text_seventeen)
    fun resolveTextEighteen(): String = session.alertDialogManager?.textEighteen ?: context.getString(R.string.text_eighteen)
    fun resolveTextNineteen(): String = session.alertDialogManager?.textNineteen ?: context.getString(R.string.text_nineteen)
    /**
     * This pair is crossed: resolveTextTwenty returns textTwentyOne or text_twenty_one, and
     * resolveTextTwentyOne returns the twenty pair.
     */
    fun resolveTextTwenty(): String = session.alertDialogManager?.textTwentyOne ?: context.getString(R.string.text_twenty_one)
    fun resolveTextTwentyOne(): String = session.alertDialogManager?.textTwenty ?: context.getString(R.string.text_twenty)
    fun resolveTextTwentyTwo(): String = session.alertDialogManager?.textTwentyTwo ?: context.getString(R.string.text_twenty_two)
    fun resolveTextTwentyThree(): String = session.alertDialogManager?.textTwentyThree ?: context.getString(R.string.text_twenty_three)
    fun resolveTextTwentyFour(): String = session.alertDialogManager?.textTwentyFour ?: context.getString(R.string.text_twenty_four)
    fun resolveTextTwentyFive(): String = session.alertDialogManager?.textTwentyFive ?: context.getString(R.string.text_twenty_five)
    fun resolveTextTwentySix(): String = session.alertDialogManager?.textTwentySix ?: context.getString(R.string.text_twenty_six)
}
