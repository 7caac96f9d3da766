package com.tealium.core.messaging

/** Stands in for Tealium's messenger listener type (not served), under the name the app uses. */
interface k_2
