/*
 * Holds a single composable lambda that draws the alerts screen title. The title is the
 * alerts_title string, bold at 18sp and centered, in the theme's accent color and font family. The
 * lambda is built once when the object initialises, and getAlertsActivityLambda returns that same
 * instance on every call.
 */
package com.welronor.cc.more.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.FontFamilies
import com.welronor.cc.R

object AlertsComposableSingletons {

  private val alertsActivityLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.alerts_title),
      modifier = Modifier
        .padding(end = 55.dp)
        .fillMaxWidth(),
      color = Colors.accent,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = FontFamilies.family,
      textAlign = TextAlign.Center,
    )
  }

  fun getAlertsActivityLambda() = alertsActivityLambda
}
