/*
 * Draws a full-screen white page in Compose: a back icon at the top, a scrolling block with a
 * logo, a title, a body text and an info list, and a "CONTINUE" button at the bottom. The caller
 * supplies the text styles through a TelleTraViewTheme and receives taps through the onBack and
 * onContinue lambdas. The isChanged flag chooses between the default and changed string resources
 * for both the title and the body. Wherever isCompact() is true, extra horizontal padding is added
 * to the back area, the body, the list and the button.
 */
package app.telletra.ui

import core.R
import theme.ButtonColors
import ui.buttons.ButtonContent
import ui.buttons.OneRingButton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own, so each input change recomposes from the arguments. Every parameter
 * has a default, so a bare TelleTraView() shows the back icon and the default texts, and its taps
 * do nothing.
 */
@Composable
fun TelleTraView(
    theme: TelleTraViewTheme = TelleTraViewTheme.default,
    showBack: Boolean = true,
    isChanged: Boolean = false,
    onBack: () -> Unit = {},
    onContinue: () -> Unit = {}
) {
    // Sets the white background, and applies its 16dp padding after fillMaxSize, so every child
    // sits 16dp inside the screen edge.
    Column(
        Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Back button area
        Column(modifier = Modifier
            .then(
                if (isCompact())
                    Modifier.padding(start = 16.dp) else
                    Modifier
            )
            .wrapContentSize()
            .height(48.dp)
            .width(48.dp),
            verticalArrangement = Arrangement.Center) {
            // When showBack is false the fixed 48dp box is still laid out, so the content below
            // keeps the same vertical position either way.
            if (showBack) {
                // Since clickable comes after size(24.dp) and padding(4.dp), the tappable region
                // is the inner 16dp square.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(4.dp)
                        .clickable(onClick = { onBack() })
                )
            }
        }

        // SpaceBetween puts the scrolling content first and the button column last.
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // verticalScroll keeps long translated texts reachable on short screens instead of
            // pushing the button off screen.
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp),
                horizontalAlignment = Alignment.Start) {

                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(140.dp, 30.dp)
                )
                // The when on isChanged picks the title string: false gives title_default and true
                // gives title_changed.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp),
                    text = stringResource(
                        id =
                            when(isChanged) {
                                false -> R.string.title_default
                                true -> R.string.title_changed
                            }
                    ),
                    style = theme.titleTextStyle
                )
                // On compact screens this adds 29dp on each side on top of the outer 16dp. For
                // example, that leaves 45dp between the screen edge and the text.
                Text(
                    modifier = Modifier
                        .then(
                            if (isCompact())
                                Modifier.padding(start = 29.dp, end = 29.dp, top = 24.dp,) else
                                Modifier.padding(top = 24.dp)
                        )
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(
                        id =
                        when(isChanged) {
                            false -> R.string.body_default
                            true -> R.string.body_changed
                        }
                    ),
                    style = theme.textStyle,
                )
                // The list gets the theme's textStyleTiles. It has 40dp above it and 24dp below it
                // in both branches, plus 29dp side padding only when isCompact() is true.
                InfoList(
                    theme.textStyleTiles,
                    Modifier
                        .then(
                            if (isCompact())
                                Modifier.padding(start = 29.dp, top = 40.dp, end = 29.dp, bottom = 24.dp) else
                                Modifier.padding(top = 40.dp, bottom = 24.dp,)
                        )
                        .fillMaxWidth()
                        .wrapContentSize()
                )
            }
            // fillMaxHeight together with Arrangement.Bottom takes up the rest of the height and
            // pins the button to its bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // widthIn(640.dp, 640.dp) sets the same minimum and maximum, which asks for a
                // fixed 640dp width. The sixth positional ButtonContent value is 28.0 on compact
                // screens and 0.0 otherwise. Loading, disabled and underline are all fixed to
                // false, so each tap reaches onContinue.
                OneRingButton(
                    content = ButtonContent(
                        "CONTINUE",
                        8.0,
                        ButtonColors.primary(),
                        0.0,
                        8.0,
                        when {isCompact() -> 28.0; else -> 0.0 },
                        font = Font(
                            R.font.onering_bold
                        ),
                        textColor = ButtonColors.textDefault(),
                        cornerRadius = 16.0,
                        modifier = Modifier.widthIn(640.dp, 640.dp),
                        isLoading = false,
                        isDisabled = false,
                        isUnderlined = false,
                        lineHeightMultiplier = 1.5
                    ),
                    function = { onContinue() }
                )
            }
        }
    }
}
