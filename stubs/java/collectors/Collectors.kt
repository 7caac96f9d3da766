package collectors

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.tealium.core.Collector
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.TealiumContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stands in for Tealium's standard collectors (not served): data about the app, the connection,
 * the device, the event count and the time, added to every event.
 */
private class SimpleCollector(
    override val name: String,
    private val data: () -> Map<String, Any>,
) : Collector {
    override var enabled: Boolean = true
    override fun collect(): Map<String, Any> = data()
}

private fun factory(make: (TealiumContext) -> Collector) = object : CollectorFactory {
    override fun create(context: TealiumContext): Collector = make(context)
}

val Collectors.App: CollectorFactory
    get() = factory { context ->
        val application = context.config.application
        SimpleCollector("AppCollector") {
            mapOf("app_rdns" to application.packageName,
                "app_version" to (application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""))
        }
    }

val Collectors.Connectivity: CollectorFactory
    get() = factory { context ->
        val manager = context.config.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        SimpleCollector("ConnectivityCollector") {
            mapOf("connection_type" to if (manager?.activeNetwork != null) "connected" else "none")
        }
    }

val Collectors.Device: CollectorFactory
    get() = factory {
        SimpleCollector("DeviceCollector") {
            mapOf("device_model" to Build.MODEL, "device_os_version" to Build.VERSION.RELEASE, "device_platform" to "android")
        }
    }

val Collectors.Lifecycle: CollectorFactory
    get() = factory {
        val events = AtomicInteger()
        SimpleCollector("LifecycleCollector") { mapOf("lifecycle_event_count" to events.incrementAndGet()) }
    }

val Collectors.Time: CollectorFactory
    get() = factory { SimpleCollector("TimeCollector") { mapOf("timestamp_epoch" to System.currentTimeMillis() / 1000) } }
