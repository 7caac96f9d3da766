package remotecommands

import com.tealium.core.Dispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.TealiumContext

/**
 * Stands in for Tealium's remote-command dispatcher (not served): hands each event's payload to
 * the commands registered by name (the command named by the payload's "command_name").
 */
class RemoteCommandDispatcher : Dispatcher {
    override val name: String = "RemoteCommands"
    override var enabled: Boolean = true
    private val commands = mutableMapOf<String, (Map<String, Any>) -> Unit>()

    fun add(commandName: String, command: (Map<String, Any>) -> Unit) {
        commands[commandName] = command
    }

    override fun onDispatchSend(payload: Map<String, Any>) {
        commands[payload["command_name"]]?.invoke(payload)
    }
}

val Dispatchers.RemoteCommands: DispatcherFactory
    get() = object : DispatcherFactory {
        override fun create(context: TealiumContext): Dispatcher = RemoteCommandDispatcher()
    }
