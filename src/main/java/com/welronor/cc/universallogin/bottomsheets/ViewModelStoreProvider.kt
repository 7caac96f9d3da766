package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity
import androidx.lifecycle.h0_2

/**
 * Returns the activity's store on every call; nothing is cached.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> h0_2 {
    override fun invoke(): h0_2 = activity.viewModelStore
}
