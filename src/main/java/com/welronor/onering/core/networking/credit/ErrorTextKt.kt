package com.welronor.onering.core.networking.credit

/** Extracts the quoted response text from a ktor exception message. */
fun Exception.extractErrorText() = message?.substringAfter("Text: \"")?.substringBeforeLast("\"")
