/*
 * Builds overlay message cards in Compose. A shared frame draws an elevated, square-cornered card
 * with a coloured leading stripe. A configurable composable fills that frame with an icon, an
 * optional title, a message and an optional close icon, all read from one config object. The error
 * and info variants only build a config with fixed padding and style and pass it on, so layout
 * changes belong in the configurable composable, while icon and colour choices live in the
 * variants.
 */
package com.welronor.cc.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.cc.R
import app.theme.Colors
import app.theme.FontFamilies

/**
 * Wraps caller content in the card frame. The order of modifiers matters: the first background
 * fills the whole row, the 8dp padding then insets, and the second background covers only the
 * inset area. The stripe is therefore exactly as wide as that start padding.
 */
@Composable
fun OverlayBaseMessage(
    modifier: Modifier = Modifier,
    borderColor: Color = Colors.primary,
    surfaceColor: Color = Color.White,
    content: @Composable () -> Unit
) {
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(0.dp),
        elevation = CardDefaults.elevatedCardElevation(
            6.dp
        )
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The start padding lets the border colour show as a stripe on the leading edge.
            Row(
                Modifier
                    .background(color = borderColor)
                    .padding(start = 8.dp)
                    .background(color = surfaceColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                content()
            }
        }
    }
}

/**
 * Leaves the bottom padding at zero, unlike the info variant's 16dp on every side. Its style
 * passes an icon and three colours by position, so what each colour does follows the parameter
 * order of OverlayInfoMessageStyle.
 */
@Composable
fun OverlayErrorMessage(
    title: String = "",
    message: AnnotatedString = buildAnnotatedString { }
) = OverlayConfigurableMessage(
    OverlayInfoMessageConfig(
        title = title,
        message = message,
        modifier = Modifier.padding(
            16.dp,
            16.dp,
            16.dp,
            0.dp,
        ),
        style = OverlayInfoMessageStyle(
            R.drawable.user_warning_circle_outline,
            Color(0xFFC44D5E),
            Color(0xFFF3DBDF),
            Color(0xFFC44D5E)
        )
    )
)

/**
 * Overrides only the surface colour, so the icon, border and tint come from the style's defaults.
 */
@Composable
fun OverlayInfoMessage(
    title: String = "",
    message: AnnotatedString = buildAnnotatedString { }
) = OverlayConfigurableMessage(
    OverlayInfoMessageConfig(
        title = title,
        message = message,
        modifier = Modifier.padding(16.dp),
        style = OverlayInfoMessageStyle(
            surfaceColor = Color(0xFFF0F9FC)
        )
    )
)

/**
 * Maps the style's surface and border colours and the config's modifier onto the base frame, then
 * lays out a single full-width row inside it.
 */
@Composable
fun OverlayConfigurableMessage(
    config: OverlayInfoMessageConfig
) = OverlayBaseMessage(
    surfaceColor = config.style.surfaceColor,
    borderColor = config.style.borderColor,
    modifier = config.modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The leading icon has no content description and is centred vertically, even though the
        // row aligns its other children to the top.
        Icon(
            painter = painterResource(config.style.icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp)
                .size(24.dp),
            tint = config.style.tint
        )
        
        // weight(1f) gives the text column all the width the icons leave free, so long messages
        // wrap instead of pushing the close icon off the row.
        Column(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 6.dp,
                    end = 16.dp,
                    bottom = 6.dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty title is skipped entirely rather than drawn as a blank line.
            if (config.title.isNotEmpty()) {
                Text(
                    text = config.title,
                    fontFamily = FontFamilies.family,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
            }
            
            Text(
                text = config.message,
                fontFamily = FontFamilies.family,
                fontWeight = FontWeight.Light,
                fontSize = if (config.title.isEmpty()) {
                    14.sp
                } else {
                    12.sp
                },
            )
        }
        
        // The close icon appears only when the config asks for it and uses the same tint as the
        // leading icon. Tapping it calls the action if one is set and does nothing if the action
        // is null, so this composable never hides the message itself.
        if (config.closeAction.showCloseButton) {
            Icon(
                painter = painterResource(id = R.drawable.times),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = 0.dp,
                        end = 16.dp
                    )
                    .size(24.dp)
                    .clickable(
                        onClick = {
                            config.closeAction.action?.invoke()
                        }
                    ),
                tint = config.style.tint
            )
        }
    }
}
