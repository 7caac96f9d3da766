/*
 * Draws a column of two rows, each holding an icon, a fixed gap and a string resource in the
 * caller's text style. The caller's modifier applies only to the column. The rows set their own
 * padding. Both rows share one icon modifier and one spacer modifier, so changing either size
 * changes both rows.
 */
package app.telletra.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.telletra.R

@Composable
fun InfoList(
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // size(width, height) gives each icon a box 16 dp wide and 24 dp tall.
        val iconModifier = Modifier.size(16.dp, 24.dp)
        // Creates a 16 dp horizontal gap between each icon and its text.
        val spacerModifier = Modifier.width(16.dp)
        // The bottom padding is also applied to the last row, so the column ends with 16 dp of
        // empty space below the second item.
        Row(
            modifier = Modifier
                .padding(
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_list_first),
                contentDescription = "",
                modifier = iconModifier
            )
            Spacer(modifier = spacerModifier)
            // CenterVertically lines the text up with the middle of the 24 dp icon box. If the
            // text wraps taller than that, the icon is centred against the text instead.
            Text(
                text = stringResource(R.string.info_list_first_item),
                style = textStyle
            )
        }
        Row(
            modifier = Modifier
                .padding(
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_list_second),
                contentDescription = "",
                modifier = iconModifier
            )
            Spacer(modifier = spacerModifier)
            Text(
                text = stringResource(R.string.info_list_second_item),
                style = textStyle
            )
        }
    }
}
