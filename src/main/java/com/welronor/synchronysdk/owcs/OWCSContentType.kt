/*
 * Maps each OWCS content kind to its string value; only contentBlock uses camel case.
 */
package com.welronor.synchronysdk.owcs

enum class OWCSContentType(val type: String) {
    SECTION("section"),
    CONTENTBLOCK("contentBlock"),
    TEXT("text"),
    IMAGE("image"),
    LINK("link"),
    FAQ("faq"),
    OTHER("other")
}
