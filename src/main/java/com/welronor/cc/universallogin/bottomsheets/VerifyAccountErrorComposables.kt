package com.welronor.cc.universallogin.bottomsheets

import androidx.compose.foundation.layout.r0_2
import androidx.compose.material3.f5_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.text.Z0_2
import androidx.compose.ui.text.font.C_2
import app.theme.FontFamilies

object VerifyAccountErrorComposables {
    /**
     * The key given here must match the one passed to w_2.U in the body.
     */
    @JvmField
    val errorButtonLambda = androidx.compose.runtime.internal.h_2.c(
        1872207855,
        false,
        { button: r0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                // 0x51 keeps bits 0, 4 and 6, and only a result of 16 reaches here. For example,
                // changed = 48 masks to 16.
                composer.A()
                return@c
            }
            if (w_2.L()) {
                w_2.U(
                    1872207855,
                    changed,
                    -1,
                    "com.welronor.cc.universallogin.bottomsheets.ComposableSingletons\$VerifyAccountErrorKt.lambda-1.<anonymous> (VerifyAccountError.kt:78)",
                )
            }

            // A line height of 24 over a size of 16 is a 1.5 ratio, the same as the other primary
            // buttons.
            val textStyle = Z0_2(
                fontWeight = C_2.b.g(),
                fontSize = b0.w_2.f(16),
                lineHeight = b0.w_2.f(24),
                fontFamily = FontFamilies.family,
            )
            f5_2.l(
                R.g_2.a(2131952277, composer, 6),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle,
                composer,
                0,
                0,
                131070,
            )

            if (w_2.L()) {
                w_2.T()
            }
        },
    )
}
