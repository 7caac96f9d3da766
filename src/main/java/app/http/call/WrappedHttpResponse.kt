package app.http.call

import content.ContentBlock
import date.GMTDate
import http.Headers
import http.HttpProtocolVersion
import http.HttpStatusCode
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class WrappedHttpResponse(
    override val call: HttpClientCall,
    private val block: ContentBlock,
    private val origin: HttpResponse,
    override val headers: Headers,
) : HttpResponse() {
    /**
     * Captured once at construction. The other members read origin on every call.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * Calls block on every access, and the cast throws if block returns anything other than a
     * ByteReadChannel.
     */
    override fun b(): ByteReadChannel {
       return block.invoke() as ByteReadChannel
    }

    override fun d(): GMTDate {
        return origin.d()
    }

    override fun e(): HttpStatusCode {
        return origin.e()
    }

    override fun c(): GMTDate {
        return origin.c()
    }

    override fun f(): HttpProtocolVersion {
        return origin.f()
    }

}
