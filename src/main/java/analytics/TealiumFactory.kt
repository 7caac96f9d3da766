/*
 * Builds the Tealium instance. The account and profile come from the config, and isProd picks the
 * PROD or QA environment. Every instance gets the same five collectors, the remote commands
 * dispatcher and the consent module.
 */
package analytics

import android.app.Application
import app.analytics.AnalyticsConfig
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.ModuleFactory
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import collectors.App
import collectors.Connectivity
import collectors.Device
import collectors.Lifecycle
import collectors.Time
import consent.ConsentSource
import remotecommands.RemoteCommands
import java.io.IOException

internal object TealiumFactory {

    /**
     * Holds the most recently created instance; each create call overwrites it.
     */
    private var tealium: Tealium? = null

    private fun toEnvironment(isProd: Boolean): Environment {
        return if (isProd) Environment.PROD else Environment.QA
    }

    /**
     * Declared to throw IOException, which AnalyticsFacade.initialize catches and returns as a
     * failed Result.
     */
    @Throws(IOException::class)
    fun create(application: Application, init: AnalyticsConfig): Tealium {
        val accountName = init.accountName
        val profileName = init.profileName
        val environment = toEnvironment(init.isProd)
        val allModules: MutableSet<CollectorFactory> =
            mutableSetOf(Collectors.App, Collectors.Connectivity, Collectors.Device, Collectors.Time, Collectors.Lifecycle)

        val remoteCommands = mutableSetOf<DispatcherFactory>(Dispatchers.RemoteCommands)

        val dataSources = mutableSetOf<ModuleFactory>(ConsentSource)

        val config = TealiumConfig(
            application,
            accountName,
            profileName,
            environment,
            collectors = allModules,
            dispatchers = remoteCommands,
            modules = dataSources
        )

        // Every call creates the instance under the same name, tealium_instance.
        val tealium = Tealium.create("tealium_instance", config)
        this.tealium = tealium
        return tealium
    }

}
