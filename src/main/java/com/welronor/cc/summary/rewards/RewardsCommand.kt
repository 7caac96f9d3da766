/*
 * Commands from the reducer that ManageRewardsActivity.execute runs: fetch a SAML token, or open
 * the site with one.
 */
package com.welronor.cc.summary.rewards

import com.welronor.synchronysdk.architecture.Command

sealed class RewardsCommand: Command {
    object FetchSamlTokenCommand: RewardsCommand()
    data class GoToManageRewardsSite (val samlToken: String): RewardsCommand()
}
