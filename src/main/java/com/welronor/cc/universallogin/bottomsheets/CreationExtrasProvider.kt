package com.welronor.cc.universallogin.bottomsheets

import androidx.activity.ComponentActivity

/**
 * Uses extrasProducer when one is given, otherwise the activity's default extras.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> J0.a_2)?,
    private val activity: ComponentActivity,
) : () -> J0.a_2 {
    override fun invoke(): J0.a_2 = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
