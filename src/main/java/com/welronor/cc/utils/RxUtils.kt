package com.welronor.cc.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in [scope], passing every value to [onEach] and calling
 * [onComplete] at the end. An exception from either step goes to [onError].
 */
fun <T> Flow<T>.collectInJava(
    scope: CoroutineScope,
    onEach: (T) -> Unit,
    onComplete: () -> Unit,
    onError: (Exception) -> Unit,
) {
    scope.launch {
        try {
            collect { onEach(it) }
            // This is skipped when collection throws, so onComplete and onError never both run.
            onComplete.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // CancellationException is rethrown above, so cancelling scope is not reported through
            // onError.
            onError.invoke(e)
        }
    }
}
