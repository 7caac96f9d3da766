package com.tealium.core

/** Stands in for Tealium's environments (not served). */
enum class Environment(val environment: String) {
    DEV("dev"),
    QA("qa"),
    PROD("prod"),
}
