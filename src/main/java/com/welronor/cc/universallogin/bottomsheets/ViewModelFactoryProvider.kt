/*
 * Hands back the activity's default view-model factory, reading the property again on every
 * invocation rather than caching it.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
