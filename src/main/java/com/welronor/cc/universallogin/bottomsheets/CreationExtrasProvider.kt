/*
 * Returns the producer's extras when a producer is set; only when it is null does it fall back to
 * the activity's default creation extras.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
