package com.welronor.cc.architecture

import com.welronor.synchronysdk.architecture.Command

/**
 * Sealed class to define commands that can be fired from the view
 */
sealed class BaseCommand : Command {
    /**
     * Default command
     */
    object DefaultCommand : BaseCommand()
}
