package fcm

import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException

/**
 * Fetches the FCM push token once at start-up. A failure on the network (IOException) is tried
 * again, up to [maxAttempts] attempts in all; any other failure ends at once as not retryable.
 */
class FcmStartupTokenFetcher @JvmOverloads constructor(
    private val maxAttempts: Int = 3,
    private val tokenSource: (onResult: (String?, Exception?) -> Unit) -> Unit = ::firebaseToken
) {

    sealed class FetchResult {
        data class FetchSuccess(val token: String) : FetchResult()

        data class FetchFailure(val cause: Throwable?, val attempts: Int, val retryable: Boolean) : FetchResult()
    }

    fun fetch(callback: (FetchResult) -> Unit) = attempt(1, callback)

    private fun attempt(attempt: Int, callback: (FetchResult) -> Unit) {
        tokenSource { token, error ->
            val retryable = error is IOException
            when {
                !token.isNullOrBlank() -> callback(FetchResult.FetchSuccess(token))
                retryable && attempt < maxAttempts -> attempt(attempt + 1, callback)
                else -> callback(FetchResult.FetchFailure(error, attempt, retryable))
            }
        }
    }
}

private fun firebaseToken(onResult: (String?, Exception?) -> Unit) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (task.isSuccessful) onResult(task.result, null) else onResult(null, task.exception)
    }
}
