/*
 * A closed set of commands the provider details screen carries out. Because the class is sealed, a
 * when over them can cover every case without an else. Because they are data classes, two commands
 * with equal fields compare equal.
 */
package com.welronor.cc.locator.details.online

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

/**
 * Commands ProviderDetailsTransitions emits for ProviderDetailsFragment to carry out. Each carries
 * the provider it acts on.
 */
sealed class ProviderDetailsCommand : Command {
    data class ProviderPreviewCommand(val provider: Provider) : ProviderDetailsCommand()
    data class CallProviderCommand(val provider: Provider) : ProviderDetailsCommand()
    data class ShowInsecureWarningCommand(val provider: Provider) : ProviderDetailsCommand()
    data class OpenWebsiteCommand(val provider: Provider) : ProviderDetailsCommand()
    data class OpenUrlCommand(val provider: Provider) : ProviderDetailsCommand()
    /**
     * The only command with a second field: it carries a favourite flag beside the provider.
     */
    data class ToggleFavoriteCommand(val provider: Provider, val isFavorite: Boolean) : ProviderDetailsCommand()
    data class PayProviderCommand(val provider: Provider) : ProviderDetailsCommand()
    data class PayProviderPostLoginCommand(val provider: Provider) : ProviderDetailsCommand()
}
