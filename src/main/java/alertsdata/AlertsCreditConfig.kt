package alertsdata

import logging.AccountLogger

/**
 * The one logger the alert-preference credit clients share.
 */
object AlertsCreditConfig {
    val instance: AccountLogger by lazy { AccountLogger() }
}
