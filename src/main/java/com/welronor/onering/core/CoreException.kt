/*
 * Checked exception with an optional message, used as the catch-all error type.
 */
package com.welronor.onering.core

class CoreException(message: String? = null) : Exception(message)
