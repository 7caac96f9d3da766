/*
 * Provides three stateless Compose pieces of the autopay enrolment screen: the top bar, a small
 * disclosure note and the schedule row. All three take their colours and typeface from the shared
 * Colors and FontFamilies objects, so a change there restyles each of them. Only the top bar
 * reports input, through onCloseClick.
 */
package com.welronor.cc.autopay.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.FontFamilies
import com.welronor.cc.R

/** The enrolment screen's bar: its title and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutopayTopBar(title: String, onCloseClick: () -> Unit) {
    // Material 3's TopAppBar is experimental API, so the function needs the opt-in. The close
    // action only calls onCloseClick and leaves closing the screen to the caller.
    TopAppBar(
        title = { Text(text = title, fontFamily = FontFamilies.family, fontWeight = FontWeight.Bold) },
        actions = {
            IconButton(onClick = onCloseClick) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
            }
        }
    )
}

/** The note shown under the amount once a choice that carries one is selected. */
@Composable
fun DropDownDisclosure(disclosureText: String) {
    // The 16sp line height keeps wrapped lines of the 12sp note evenly spaced. The full width and
    // 8dp top padding set it apart from the field above.
    Text(
        text = disclosureText,
        color = Colors.onSurface,
        fontSize = 12.sp,
        fontFamily = FontFamilies.family,
        lineHeight = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    )
}

/** When autopay starts: the first payment date and how often it repeats. */
@Composable
fun AutopayDateSection(frequency: String, date: String, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription makes screen readers skip the icon and read only the date and
        // frequency text.
        Icon(painter = painterResource(R.drawable.ic_calendar), contentDescription = null)
        // The 12dp start padding separates the text column from the calendar icon.
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // The date comes first, larger and bold in the success colour, with the frequency
            // under it in onSurface.
            Text(text = date, color = Colors.success, fontSize = 16.sp, fontFamily = FontFamilies.family, fontWeight = FontWeight.Bold)
            Text(text = frequency, color = Colors.onSurface, fontSize = 14.sp, fontFamily = FontFamilies.family)
        }
    }
}
