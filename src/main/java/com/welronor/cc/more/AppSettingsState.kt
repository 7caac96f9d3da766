/*
 * Settings screen state, where a null field is unset or has been cleared by the reducer.
 */
package com.welronor.cc.more

data class AppSettingsState(
    val persistentId: String? = null,
    val displayError: Boolean? = null
)
