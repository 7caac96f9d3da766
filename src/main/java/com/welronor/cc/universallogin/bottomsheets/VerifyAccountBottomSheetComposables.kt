package com.welronor.cc.universallogin.bottomsheets

import androidx.compose.foundation.layout.r0_2
import androidx.compose.material3.f5_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.text.Z0_2
import androidx.compose.ui.text.font.C_2
import app.theme.FontFamilies

object VerifyAccountBottomSheetComposables {
    /**
     * Each field's key must match the one passed to w_2.U in its own body.
     */
    @JvmField
    val primaryButtonLambda = androidx.compose.runtime.internal.h_2.c(
        -744238044,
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
                    -744238044,
                    changed,
                    -1,
                    "com.welronor.cc.universallogin.bottomsheets.ComposableSingletons\$VerifyAccountBottomSheetKt.lambda-1.<anonymous> (VerifyAccountBottomSheet.kt:368)",
                )
            }

            // Same 16 and 24 style, a 1.5 ratio, as the other primary buttons; change them
            // together.
            val textStyle = Z0_2(
                fontWeight = C_2.b.g(),
                fontSize = b0.w_2.f(16),
                lineHeight = b0.w_2.f(24),
                fontFamily = FontFamilies.family,
            )
            // Only the string resource differs from the other primary button lambdas.
            f5_2.l(
                R.g_2.a(2131953261, composer, 6),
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

    @JvmField
    val textButtonLambda = androidx.compose.runtime.internal.h_2.c(
        1510591280,
        false,
        { textButton: r0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
                return@c
            }
            if (w_2.L()) {
                w_2.U(
                    1510591280,
                    changed,
                    -1,
                    "com.welronor.cc.universallogin.bottomsheets.ComposableSingletons\$VerifyAccountBottomSheetKt.lambda-2.<anonymous> (VerifyAccountBottomSheet.kt:412)",
                )
            }

            // Unlike the primary button, this passes a resource value as the third argument and no
            // text style.
            f5_2.l(
                R.g_2.a(2131952639, composer, 6),
                null,
                R.a_2.a(2131099675, composer, 6),
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                0,
                0,
                262138,
            )

            if (w_2.L()) {
                w_2.T()
            }
        },
    )

    @JvmField
    val secondaryTextButtonLambda = androidx.compose.runtime.internal.h_2.c(
        -412659150,
        false,
        { textButton: r0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
                return@c
            }
            if (w_2.L()) {
                w_2.U(
                    -412659150,
                    changed,
                    -1,
                    "com.welronor.cc.universallogin.bottomsheets.ComposableSingletons\$VerifyAccountBottomSheetKt.lambda-3.<anonymous> (VerifyAccountBottomSheet.kt:422)",
                )
            }

            // Uses the same third-argument resource id as textButtonLambda; keep the two in step.
            f5_2.l(
                R.g_2.a(2131951860, composer, 6),
                null,
                R.a_2.a(2131099675, composer, 6),
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                0,
                0,
                262138,
            )

            if (w_2.L()) {
                w_2.T()
            }
        },
    )
}
