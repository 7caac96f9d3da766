package consent

import com.tealium.core.ModuleFactory
import com.tealium.core.TealiumContext
import com.tealium.core.m_2

/**
 * Stands in for Tealium's consent module (not served): a module that holds the user's consent,
 * "unknown" until set.
 */
object ConsentSource : ModuleFactory {
    class Consent : m_2 {
        override val name: String = "ConsentManager"
        override var enabled: Boolean = true
        var status: String = "unknown"
    }

    override fun create(context: TealiumContext): m_2 = Consent()
}
