// Stand-in for io.ktor.client.engine.android.Android (ktor-client-android is not served): the
// Android engine factory, handing every client on to the served CIO engine.
package io.ktor.client.engine.android

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig

object Android : HttpClientEngineFactory<CIOEngineConfig> {
    override fun create(block: CIOEngineConfig.() -> Unit): HttpClientEngine = CIO.create(block)
}
