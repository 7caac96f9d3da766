/*
 * Chooses between an intro screen and the universal sign-in view. A legacy-only user without a
 * pre-authenticated override URL first sees TelleTraContent. Choosing continue there sets a
 * remembered flag and calls onContinueSelected, and recomposition then swaps in
 * UniversalSignInView. Every other user goes straight to the sign-in view.
 */
package app.telletra.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.webview.ui.UniversalSignInView
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import com.welronor.onering.webview.ui.WebViewErrorData

@SuppressLint("SuspiciousIndentation")
@Composable
fun TelleTraScreen(
    parameters: UniversalSignInViewParameters,
    theme: TelleTraViewTheme = TelleTraViewTheme.default,
    showTitle: Boolean = true,
    showLogo: Boolean = false,
    onContinueSelected: () -> Unit,
    onAuthSuccess: (SyfToken, String?) -> Unit,
    onCancelClicked: () -> Unit,
    onWebViewError: (WebViewErrorData?) -> Unit,
    onDismiss: () -> Unit = {  }
) {

    fun createDismissFlag(): MutableState<Boolean> = mutableStateOf(false)
    fun isFlagSet(flag: MutableState<Boolean>): Boolean = flag.value
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

    // The flag starts false, so a qualifying user always sees the intro first. rememberSaveable
    // keeps the flag across recompositions.
    val dismissFlag = rememberSaveable { createDismissFlag() }

    // Sets the flag before calling the caller's callback. The state write is what makes the
    // sign-in branch appear on the next recomposition.
    fun dismissAndContinue() {
        setFlag(dismissFlag, true)
        onContinueSelected()
    }

    // Passes both arguments unchanged to onAuthSuccess.
    fun forwardAuthToken(token: SyfToken, rawXml: String?) {
        onAuthSuccess(token, rawXml)
    }

    // For example, legacy true, universal false and an override of null or "" take the intro path.
    // Any non-empty override URL skips straight to sign-in.
    if (parameters.isLegacyUser && !parameters.isUniversalUser && parameters.preAuthenticatedLinkOverrideURL.isNullOrEmpty()) {
        if (!isFlagSet(dismissFlag)) {
            TelleTraContent(
                theme = theme,
                showTitle = showTitle,
                showLogo = showLogo,
                onCancelClicked = onCancelClicked,
                onContinueSelected = ::dismissAndContinue
            )
        } else
            UniversalSignInView(
                parameters = parameters,
                onAuthSuccess = ::forwardAuthToken,
                onWebViewError = onWebViewError
            )
    } else
        UniversalSignInView(
            parameters = parameters,
            onAuthSuccess = onAuthSuccess,
            onWebViewError = onWebViewError
        )
}
