package scope

import io.ktor.client.HttpClient
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/** A scope holding the [client] through which an API is called. */
interface ApiScope : Closeable {
    val client: HttpClient

    /** The coroutine context of the client's calls. */
    val context: CoroutineContext
        get() = client.coroutineContext

    /** Closes the client and releases its engine. */
    override fun close() {
        client.close()
    }
}
