package com.welronor.onering.core

import java.text.NumberFormat
import java.util.Locale

/** Formats this numeric string as a US dollar amount. */
public fun String.formatCurrency(): String = NumberFormat.getCurrencyInstance(
  Locale(
    "en",
    "US"
  )
).format(this.toFloat())
