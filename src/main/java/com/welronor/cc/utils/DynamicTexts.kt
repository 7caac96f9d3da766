/*
 * Holds thirty nullable, mutable strings, four lettered and twenty-six numbered, that all start as
 * null and have no setter logic, so every slot stays null until a caller assigns it.
 */
package com.welronor.cc.utils

/**
 * The texts held in the session that DynamicUrlManager's resolveText methods return before their
 * resource fallbacks; a null text falls back.
 */
class DynamicTexts {
    /**
     * Each slot is a public var with no checks, so any caller can set or clear it at any time.
     */
    var textA: String? = null
    var textB: String? = null
    var textC: String? = null
    var textD: String? = null
    /**
     * The numbered slots run without a gap from textOne to textTwentySix.
     */
    var textOne: String? = null
    var textTwo: String? = null
    var textThree: String? = null
    var textFour: String? = null
    var textFive: String? = null
    var textSix: String? = null
    var textSeven: String? = null
    var textEight: String? = null
    var textNine: String? = null
    var textTen: String? = null
    var textEleven: String? = null
    var textTwelve: String? = null
    var textThirteen: String? = null
    var textFourteen: String? = null
    var textFifteen: String? = null
    var textSixteen: String? = null
    var textSeventeen: String? = null
    var textEighteen: String? = null
    var textNineteen: String? = null
    var textTwenty: String? = null
    var textTwentyOne: String? = null
    var textTwentyTwo: String? = null
    var textTwentyThree: String? = null
    var textTwentyFour: String? = null
    var textTwentyFive: String? = null
    var textTwentySix: String? = null
}
