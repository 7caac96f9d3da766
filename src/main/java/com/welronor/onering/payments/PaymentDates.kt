package com.welronor.onering.payments

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Converts the instant to its local date in New York.
 */
fun ZonedDateTime.toNewYorkDate(): LocalDate = withZoneSameInstant(ZoneId.of("America/New_York")).toLocalDate()
