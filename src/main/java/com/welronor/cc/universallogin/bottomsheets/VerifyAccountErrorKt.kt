/*
 * Renders a full-screen verification error view and maps numeric service codes to verification
 * statuses. errorTypeForCode turns an integer code into a VerificationStatus. toScreenDate turns
 * that status into a title and body string pair, and VerifyAccountError shows that pair above a
 * single confirmation button. The status-to-text lookup reads string resources, so it must be used
 * from inside composition, as VerifyAccountError does. The button only forwards its click to the
 * caller-supplied callback, and the composable keeps no state of its own.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.cc.universallogin.R
import theme.CentraNo2FontFamily

/**
 * Shows the title and body for errorType at the top and a full-width button at the bottom.
 * onPrimaryButton defaults to a no-op, so if the caller omits it the button does nothing when
 * tapped.
 */
@Composable
fun VerifyAccountError(
    errorType: VerificationStatus,
    onPrimaryButton: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.height(56.dp))
        // The first element of the pair is the bold 24sp title, and the second, shown below it, is
        // the 16sp body.
        Text(
            errorType.toScreenDate.first,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                fontFamily = CentraNo2FontFamily,
                lineHeight = 32.sp,
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        )
        Text(
            errorType.toScreenDate.second,
            style = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = CentraNo2FontFamily,
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )
        // Weight 1f makes this spacer take all the height left in the full-size column, which
        // pushes the button to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Button(
            onClick = { onPrimaryButton() },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("verify_account_error_got_it_button")
                .padding(16.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.spoke_primary)),
        ) {
            Text(
                stringResource(id = R.string.got_it),
                style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 24.sp, fontFamily = CentraNo2FontFamily),
            )
        }
    }
}

/**
 * Any code not listed, including zero or negative values, falls back to Generic, and no code
 * yields Success. For example, 600006 gives Unable, the same as 600002.
 */
fun errorTypeForCode(code: Int): VerificationStatus {
    return when (code) {
        600001 -> VerificationStatus.NotSupported
        600002 -> VerificationStatus.Unable
        600003 -> VerificationStatus.CouldNotVerify
        600006 -> VerificationStatus.Unable
        600013 -> VerificationStatus.MaxAttempts
        else -> VerificationStatus.Generic
    }
}

/**
 * The getter is composable because stringResource reads resources from the composition, so this
 * property can only be read inside a composable. The when has no else branch, so it compiles only
 * while these six branches cover every VerificationStatus value.
 */
val VerificationStatus.toScreenDate: Pair<String, String>
    @Composable
    get() = when (this) {
        VerificationStatus.Generic -> Pair(
            stringResource(id = R.string.something_went_wrong),
            stringResource(id = R.string.oop_we_cant_locate_your_account)
        )
        VerificationStatus.Unable -> Pair(
            stringResource(id = R.string.were_unable_to_find_the_account_you_re_looking_for),
            stringResource(id = R.string.update_your_account_info_sign_up_for_online_banking_or_reach_out_to_the_number_on_the_back_of_your_card_for_help)
        )
        VerificationStatus.CouldNotVerify -> Pair(
            stringResource(id = R.string.we_can_t_confirm_your_date_of_birth),
            stringResource(id = R.string.please_update_your_birthdate_in_online_banking_to_continue)
        )
        VerificationStatus.MaxAttempts -> Pair(
            stringResource(id = R.string.too_many_attempts_right_now),
            stringResource(id = R.string.please_wait_a_few_minutes)
        )
        VerificationStatus.NotSupported -> Pair(
            stringResource(id = R.string.we_can_t_support_this_just_yet),
            stringResource(id = R.string.we_re_working_to_bring_feature_to_you_soon)
        )
        VerificationStatus.Success -> Pair(
            stringResource(id = R.string.nice_work),
            stringResource(id = R.string.you_re_all_set)
        )
    }
