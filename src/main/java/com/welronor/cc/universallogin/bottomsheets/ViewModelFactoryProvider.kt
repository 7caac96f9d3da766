package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity
import androidx.lifecycle.g0_2

/**
 * Reads the activity's default factory afresh on every call.
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> g0_2.c_2 {
    override fun invoke(): g0_2.c_2 = activity.defaultViewModelProviderFactory
}
