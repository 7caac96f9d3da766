/*
 * Renders the verify-account bottom sheet for the test activity as a function object that takes a
 * composer and a change mask. It builds sheet properties and a sheet state, then passes both to
 * g3_2.s along with a nested lambda that draws VerifyAccountBottomSheet from the activity view
 * model's uiState. Sheet events go to viewModel.onEvents, except Dismiss, which is dropped. When
 * w_2.L() is true, each body is bracketed by w_2.U before and w_2.T after.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.g3_2
import androidx.compose.material3.p3_2
import androidx.compose.runtime.V1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.w_2

internal class ActivityContent(
    private val activity: VerifyAccountBottomSheetTestActivity
) : (m_2, Int) -> Unit {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // When this mask test and composer.t() both hold, the body calls composer.A() and returns
        // before w_2.U runs, so no unmatched trace section is opened.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.A()
            return
        }
        if (w_2.L()) {
            // Opens the section that the same-guarded w_2.T at the end of this method closes; keep
            // both guards identical.
            w_2.U(
                -1960603578,
                changed,
                -1,
                "com.welronor.cc.universallogin.bottomsheets.VerifyAccountBottomSheetTestActivity.onCreate.<anonymous> (VerifyAccountBottomSheetTestActivity.kt:21)",
            )
        }

        val properties = p3_2()
        // The state is created through this composer and passed as the third argument of g3_2.s.
        val sheetState = g3_2.T(
            true,
            null,
            composer,
            6,
            2,
        )
        // The empty first lambda means anything g3_2.s calls through it has no effect here.
        g3_2.s(
            { },
            null,
            sheetState,
            0.0f,
            false,
            null,
            0L,
            0L,
            0.0f,
            0L,
            null,
            null,
            properties,
            androidx.compose.runtime.internal.h_2.e(
                -1512487388,
                true,
                { sheetScope: t_2, sheetComposer: m_2, sheetChanged: Int ->
                    if ((sheetChanged and 0x51) == 16 && sheetComposer.t()) {
                        sheetComposer.A()
                        return@e
                    }
                    if (w_2.L()) {
                        w_2.U(
                            -1512487388,
                            sheetChanged,
                            -1,
                            "com.welronor.cc.universallogin.bottomsheets.VerifyAccountBottomSheetTestActivity.onCreate.<anonymous>.<anonymous> (VerifyAccountBottomSheetTestActivity.kt:29)",
                        )
                    }

                    VerifyAccountBottomSheet(
                        V1_2.b(activity.viewModel.uiState, null, sheetComposer, 8, 1),
                        {
                            // Dismiss is handled by the sheet itself and not forwarded.
                            if (it != VerifyAccountEvent.Dismiss) {
                                // onEvents takes an array, so each event is wrapped in a
                                // one-element array.
                                activity.viewModel.onEvents(arrayOf(it))
                            }
                        },
                        sheetComposer,
                        0,
                        0,
                    )

                    if (w_2.L()) {
                        // Closes the section opened by the w_2.U call in this inner lambda.
                        w_2.T()
                    }
                },
                composer,
                54,
            ),
            composer,
            6,
            3462,
            3066,
        )
        if (w_2.L()) {
            w_2.T()
        }
    }
}
