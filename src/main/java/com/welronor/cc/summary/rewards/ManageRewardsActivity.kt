/*
 * Hosts the rewards screen: it builds RewardsView with dispatch as its event sink, gets the view
 * model from appComponent and runs the commands the reducer emits. FetchSamlTokenCommand asks syf
 * for a SAML token for the session account, with this activity as callback. The callbacks turn the
 * result into SAMLTokenFetched or SamlTokenFailed events, and the reducer then emits
 * GoToManageRewardsSite, which opens a web view carrying the token.
 */
package com.welronor.cc.summary.rewards

import android.os.Bundle
import com.welronor.cc.R
import com.welronor.cc.architecture.ZalvoLinActivity
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenErrorResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse

class ManageRewardsActivity : ZalvoLinActivity(), SamlTokenCallback {

  override fun onCreateViewComponent(): ViewComponent {

    return RewardsView(
      layoutInflater,
      ::dispatch
    )

  }

  override fun onCreateViewModel(): MVVMViewModel<*> {
    return appComponent.provideRewardsViewModel()
  }

  override fun execute(command: Command) {
    when (command) {
      is RewardsCommand.FetchSamlTokenCommand -> requestSamlToken()
      is RewardsCommand.GoToManageRewardsSite -> openRewardsSite(command.samlToken)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    appComponent.inject(this)
  }

  private fun requestSamlToken() {
    // With no account, no token is requested and the failure event is dispatched instead.
    session.account?.let {
      syf.getSamlToken(this, it.accountId)
      // Returning Unit keeps the let result non-null, so the failure dispatch runs only when there
      // is no account, whatever getSamlToken returns.
      Unit
    } ?: dispatch(RewardsEvent.SamlTokenFailed)
  }

  private fun openRewardsSite(samlToken: String) {
    // The web view gets the rewards URL, the toolbar title and the token, then slides in from the
    // right.
    startActivity(WebViewActivity.newSamlIntent(this, dynamicUrlManager.rewardsUrl(), getString(R.string.my_rewards_toolbar_title), 18, samlToken))
    overridePendingTransition(
      R.anim.slide_from_right,
      R.anim.do_nothing
    )
  }

  override fun onSamlTokenFailure(samlTokenErrorResponse: SAMLTokenErrorResponse) {
    // The parameter type is non-null, so this block always runs; print writes the error to
    // standard output.
    samlTokenErrorResponse?.let {
      print(samlTokenErrorResponse.prettyPrint());
      dispatch(RewardsEvent.SamlTokenFailed)
    }
  }

  override fun onSamlTokenSuccess(samlTokenResponse: SAMLTokenResponse?) {
    // A null response dispatches no event, so showLoading set by the tap stays true.
    samlTokenResponse?.let {
      dispatch(RewardsEvent.SAMLTokenFetched(samlTokenResponse.samlToken))
    }
  }
}
