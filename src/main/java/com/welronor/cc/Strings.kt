package com.welronor.cc

/**
 * True when the text has at least one character (false for null and "").
 */
fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
