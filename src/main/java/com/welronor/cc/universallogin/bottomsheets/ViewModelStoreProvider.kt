/*
 * Hands back the activity's own view-model store, read fresh on each invocation.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
