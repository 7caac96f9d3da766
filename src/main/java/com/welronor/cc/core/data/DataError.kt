package com.welronor.cc.core.data

/**
 * Singleton error kinds that are Throwables, so they can be thrown.
 */
sealed class DataError : Throwable() {
    object Missing : DataError()

    object Invalid : DataError()

    object Empty : DataError()

    object Stale : DataError()
}
