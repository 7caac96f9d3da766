package com.welronor.synchronysdk.architecture.helpers

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Sets the value at once on the main thread; from any other thread it is posted to the main
 * thread.
 */
fun <T> MutableLiveData<T>.emit(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}

/**
 * A coroutine that fails with this handler has its exception logged as handled.
 */
fun exceptionLogger(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> AnalyticLogger.logHandledException(throwable) }

fun Any?.isNotNull(): Boolean = this != null

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

fun List<Specialty>.getIds(): List<Int> = map { it.getId() }

fun ViewBinding.requireContext(): Context = root.context

fun ViewBinding.getString(@StringRes resId: Int): String = root.context.getString(resId)

/**
 * Shows the view when the condition holds; otherwise removes it from the layout (GONE).
 */
inline fun View.presentIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

/**
 * Shows or hides the view while keeping its space in the layout (INVISIBLE).
 */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
