package com.welronor.onering.core

import kotlin.coroutines.cancellation.CancellationException

/**
 * Catches only Exception: Errors and coroutine cancellation propagate.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> = try {
  Result.success(block())
} catch (c: CancellationException) {
  throw c
} catch (t: Exception) {
  Result.failure(t)
}

/** Simple class name; for anonymous classes the last segment of the full name. */
fun Any.simpleClassName() = if (this::class.java.isAnonymousClass) {
  this::class.java.name.split(".").last()
} else {
  this::class.java.simpleName
}
