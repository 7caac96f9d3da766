package com.welronor.newlogin

import androidx.lifecycle.lifecycleScope
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountEffect
import com.welronor.cc.utils.LifecycleAwareAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginFragment : BaseFragment() {
    override fun observeLoginState() {
        // All three collectors use the view lifecycle scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.state.collect(LoginStateCollector())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            verifyAccountSheetViewModel.effects.collect(VerifyAccountEventCollector())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.effects.collect {
                LifecycleAwareAction(lifecycle) { onLoginEffectReceived(it) }
            }
        }
    }

    /** Maps login state into the fragment and toggles the overlay and login views of the binding. */
    private inner class LoginStateCollector : FlowCollector<LoginState> {
        override suspend fun emit(value: LoginState) {
            setUsername(value.username)
            setUserPassword(value.currentPass)
            setPreviousUsername(value.lastUsedUserName)
            setPreviousPassword(value.lastUsedPass)
            setBiometricsSupported(value.cardActivationRequired)

            // A null value leaves main's card-activation flag as it was.
            value.cardActivationRequired?.let { main().setCardActivationRequired(it) }

            // A null attempt skips this block. The current account is pushed to multiAccount on
            // both success and failure, but the multi-account success handling runs only on true.
            value.successfulLoginAttempt?.let { success ->
                main().getCurrentAccount()?.let { multiAccount().updateAccount(it) }
                setPreviousLoginSuccessful(success)
                if (success) {
                    handleMultiAccountSuccess(username)
                }
            }

            // The verify sheet's state is read as a snapshot, so it is re-checked only when a
            // login state arrives.
            val verifyUiVisible =
                verifyAccountSheetViewModel.state.value.dialogState != null
            val overlayVisible =
                value.shouldShowUSIWebView || value.shouldShowVerifyAccountSheet || verifyUiVisible ||
                    value.shouldShowAccountServicingError
            // The overlay and the login container always take opposite visibility, so exactly one
            // of them shows.
            binding.composeOverlay.visibility = getVisibility(overlayVisible)
            binding.loginContainer.visibility = getVisibility(!overlayVisible)
        }
    }

    /** Routes verify-account sheet effects back to login flow. */
    private inner class VerifyAccountEventCollector : FlowCollector<VerifyAccountEffect> {
        override suspend fun emit(value: VerifyAccountEffect) {
            val lv = loginViewModel
            when (value) {
                is VerifyAccountEffect.ContinueLoginEffect -> {
                    // The progress dialog is requested before the account summary.
                    lv.sendAction(LoginEvent.ShowProgressDialog)
                    lv.sendAction(LoginEvent.GetAccountSummary(true))
                }

                is VerifyAccountEffect.ShowLoadingEffect ->
                    lv.sendAction(
                        if (value.visible) LoginEvent.ShowProgressDialog
                        else LoginEvent.HideProgressDialog
                    )

                is VerifyAccountEffect.CloseSheetEffect ->
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))

                is VerifyAccountEffect.RestartUsiEffect -> {
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))
                    lv.sendAction(LoginEvent.ShowUsiWebView(false))
                }

                is VerifyAccountEffect.ShowAccountUnservicableEffect ->
                    lv.sendAction(LoginEvent.OnAccountAlreadyAdded)

                is VerifyAccountEffect.LogoutEffect -> {
                    // The sheet and the web view are closed before logout runs.
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))
                    lv.sendAction(LoginEvent.ShowUsiWebView(false))
                    logout()
                }
            }
        }
    }
}
