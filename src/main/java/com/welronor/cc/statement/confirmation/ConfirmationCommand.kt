/*
 * Side effects that the confirmation reducer requests and the fragment's execute carries out.
 */
package com.welronor.cc.statement.confirmation

import com.welronor.synchronysdk.architecture.Command

sealed class ConfirmationCommand: Command {
    object OpenStatementHistory: ConfirmationCommand()
    object LoadStatements: ConfirmationCommand()
    object RefreshAccount: ConfirmationCommand()
}
