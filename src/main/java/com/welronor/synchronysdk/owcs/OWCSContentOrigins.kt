/*
 * Ties each content origin to the lowercase string held in originName.
 */
package com.welronor.synchronysdk.owcs

enum class OWCSContentOrigins(val originName: String) {
    ZALVOLIN("zalvolin"),
    MYSYNCHRONY("mysynchrony"),
    SYFBANK("syfbank")
}
