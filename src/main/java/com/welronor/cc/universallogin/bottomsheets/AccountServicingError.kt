/*
 * Renders an account-servicing error card and a full-screen host for it, using Jetpack Compose.
 * AccountServicingErrorDialog fills the screen with a backdrop color and centers
 * AccountServicingError at a fixed 324dp width. The card stacks an error image, a title, a message
 * and two contact blocks (call and online) above a tinted footer that holds a primary button and a
 * tappable secondary text. The only inputs are the two click callbacks, which the dialog passes
 * straight through to the card. Both default to no-ops, so a caller that omits them gets controls
 * that do nothing when tapped.
 */
package com.welronor.cc.universallogin.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.cc.universallogin.R
import app.theme.FontFamilies

/**
 * The Box takes all available space, paints it with neutral_5 and centers its single child on both
 * axes, so the card sits mid-screen whatever its height.
 */
@Composable
fun AccountServicingErrorDialog(
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.neutral_5)),
        contentAlignment = Alignment.Center,
    ) {
        // The fixed 324dp width bounds every row of the card. Each text row gives up 16dp per side
        // to padding, leaving 324 - 32 = 292dp before it wraps.
        AccountServicingError(
            modifier = Modifier.width(324.dp),
            onPrimaryButton = onPrimary,
            onSecondaryButton = onSecondary,
        )
    }
}

/**
 * The card can be used without the dialog host. The caller's modifier sets its size; with the
 * default Modifier the column sizes to its content within the parent's constraints.
 */
@Composable
fun AccountServicingError(
    modifier: Modifier = Modifier,
    onPrimaryButton: () -> Unit = {},
    onSecondaryButton: () -> Unit = {},
) {
    // background is applied before wrapContentHeight. If a caller's modifier forces a taller
    // height, the white fills that whole height while wrapContentHeight keeps the children at
    // their natural height, centered inside it.
    Column(
        modifier = modifier
            .background(Color.White)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val modifier2 = Modifier.padding(top = 24.dp)
        // Only top padding is set, so the image keeps its full intrinsic width and is centered by
        // the column.
        Image(
            painter = painterResource(id = R.drawable.ic_error_login),
            contentDescription = stringResource(id = R.string.account_error_image_alt),
            modifier = modifier2,
        )
        val modifier3 = Modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
        )
        val fontWeight = FontWeight.SemiBold
        val fontFamily = FontFamilies.family
        val color = colorResource(R.color.versa_text_primary)
        val fontSize = 16.sp
        val lineHeight = 24.sp
        // This style has no textAlign, unlike the message rows. A one-line title looks centered
        // because the column centers the Text itself, but a title that wraps is start-aligned
        // inside its own box.
        Text(
            text = stringResource(R.string.account_error_title),
            modifier = modifier3,
            style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                lineHeight = lineHeight,
            ),
        )
        val modifier4 = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
        )
        val fontWeight2 = FontWeight.Normal
        val fontFamily2 = FontFamilies.family
        val color2 = colorResource(R.color.customer_service_link)
        val fontSize2 = 14.sp
        val lineHeight2 = 20.sp
        val textAlign = TextAlign.Center
        // The message is explicitly centered, so wrapped lines stay centered too. It uses 14sp
        // text on a 20sp line height, the size shared by most body rows below.
        Text(
            text = stringResource(R.string.account_error_message),
            modifier = modifier4,
            style = TextStyle(
                color = color2,
                fontSize = fontSize2,
                fontWeight = fontWeight2,
                fontFamily = fontFamily2,
                textAlign = textAlign,
                lineHeight = lineHeight2,
            ),
        )
        val modifier5 = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
        )
        val fontWeight3 = FontWeight.SemiBold
        val fontFamily3 = FontFamilies.family
        val color3 = colorResource(R.color.customer_service_link)
        val fontSize3 = 18.sp
        val lineHeight3 = 24.sp
        // The contact heading, like the title, has no textAlign, so the same wrap caveat applies.
        // At 18sp it is the largest text in the card.
        Text(
            text = stringResource(R.string.account_error_contact_title),
            modifier = modifier5,
            style = TextStyle(
                color = color3,
                fontSize = fontSize3,
                fontWeight = fontWeight3,
                fontFamily = fontFamily3,
                lineHeight = lineHeight3,
            ),
        )
        val modifier6 = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
        )
        val fontWeight4 = FontWeight.Normal
        val fontFamily4 = FontFamilies.family
        val color4 = colorResource(R.color.customer_service_link)
        val fontSize4 = 14.sp
        val lineHeight4 = 20.sp
        val textAlign2 = TextAlign.Center
        // The call label, number and hours form one group. Only a 16dp gap separates it from the
        // heading, and 4dp separates each row inside it. The label and hours use
        // customer_service_link, while the number uses the primary text color.
        Text(
            text = stringResource(R.string.account_error_call_label),
            modifier = modifier6,
            style = TextStyle(
                color = color4,
                fontSize = fontSize4,
                fontWeight = fontWeight4,
                fontFamily = fontFamily4,
                textAlign = textAlign2,
                lineHeight = lineHeight4,
            ),
        )
        val modifier7 = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
        )
        val fontWeight5 = FontWeight.Normal
        val fontFamily5 = FontFamilies.family
        val fontSize5 = 14.sp
        val color5 = colorResource(R.color.versa_text_primary)
        val lineHeight5 = 20.sp
        val textAlign3 = TextAlign.Center
        Text(
            text = stringResource(R.string.account_error_call_number),
            modifier = modifier7,
            style = TextStyle(
                color = color5,
                fontSize = fontSize5,
                fontWeight = fontWeight5,
                fontFamily = fontFamily5,
                textAlign = textAlign3,
                lineHeight = lineHeight5,
            ),
        )
        val modifier8 = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
        )
        val fontWeight6 = FontWeight.Normal
        val fontFamily6 = FontFamilies.family
        val color6 = colorResource(R.color.customer_service_link)
        val fontSize6 = 14.sp
        val lineHeight6 = 20.sp
        val textAlign4 = TextAlign.Center
        Text(
            text = stringResource(R.string.account_error_call_hours),
            modifier = modifier8,
            style = TextStyle(
                color = color6,
                fontSize = fontSize6,
                fontWeight = fontWeight6,
                fontFamily = fontFamily6,
                textAlign = textAlign4,
                lineHeight = lineHeight6,
            ),
        )
        val modifier9 = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
        )
        val fontWeight7 = FontWeight.Normal
        val fontFamily7 = FontFamilies.family
        val fontSize7 = 14.sp
        val color7 = colorResource(R.color.customer_service_link)
        val lineHeight7 = 20.sp
        val textAlign5 = TextAlign.Center
        // The 16dp top gap separates the online block from the call hours. Its label and text then
        // follow the same label/value pattern and 4dp spacing as the call block.
        Text(
            text = stringResource(R.string.account_error_online_label),
            modifier = modifier9,
            style = TextStyle(
                color = color7,
                fontSize = fontSize7,
                fontWeight = fontWeight7,
                fontFamily = fontFamily7,
                textAlign = textAlign5,
                lineHeight = lineHeight7,
            ),
        )
        val modifier10 = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
        )
        val fontWeight8 = FontWeight.Normal
        val fontFamily8 = FontFamilies.family
        val color8 = colorResource(R.color.versa_text_primary)
        val fontSize8 = 14.sp
        val lineHeight8 = 20.sp
        val textAlign6 = TextAlign.Center
        Text(
            text = stringResource(R.string.account_error_online_text),
            modifier = modifier10,
            style = TextStyle(
                color = color8,
                fontSize = fontSize8,
                fontWeight = fontWeight8,
                fontFamily = fontFamily8,
                textAlign = textAlign6,
                lineHeight = lineHeight8,
            ),
        )
        // The fixed 24dp gap keeps the last text row off the tinted footer. The footer has no top
        // margin of its own.
        val spacerModifier = Modifier.height(24.dp)
        Spacer(
            modifier = spacerModifier,
        )
        // Order matters here: background comes before padding, so the tint covers the full footer
        // width, including the 16dp inset, while its content sits 16dp in. Inside the dialog, the
        // button therefore ends up 292dp wide.
        val modifier11 = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.profession_row_selected))
            .padding(16.dp)
        Box(
            modifier = modifier11,
        ) {
            val width = Modifier.fillMaxWidth()
            Column(
                modifier = width,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val fillMaxWidth = Modifier.fillMaxWidth()
                // Only containerColor is overridden, so the button's content color still comes
                // from ButtonDefaults.
                val colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.spoke_primary),
                )
                val shape = RoundedCornerShape(6.dp)
                Button(
                    onClick = { onPrimaryButton() },
                    modifier = fillMaxWidth,
                    shape = shape,
                    colors = colors,
                ) {
                    // This TextStyle sets no color, so the label takes the Button's content color
                    // rather than a color resource.
                    Text(
                        text = stringResource(R.string.account_error_primary_button),
                        style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 24.sp, fontFamily = FontFamilies.family),
                    )
                }
                val modifier12 = Modifier.padding(top = 24.dp)
                // clickable is chained after padding, so the 24dp gap above the text is not part
                // of the tap target; only the text's own bounds respond. This secondary action is
                // a plain clickable Text, not a Button, and gets no button shape or colors.
                val modifier13 = modifier12.clickable { onSecondaryButton() }
                val fontWeight9 = FontWeight.Normal
                val color9 = colorResource(R.color.pin_line_selected)
                val fontSize9 = 12.sp
                val fontFamily9 = FontFamilies.family
                val lineHeight9 = 16.sp
                // Like the title, this text has no textAlign. It is centered as a whole by the
                // inner column, and a wrapped label would be start-aligned.
                Text(
                    text = stringResource(R.string.account_error_secondary_button),
                    modifier = modifier13,
                    style = TextStyle(
                        color = color9,
                        fontSize = fontSize9,
                        fontWeight = fontWeight9,
                        fontFamily = fontFamily9,
                        lineHeight = lineHeight9,
                    ),
                )
            }
        }
    }
}
