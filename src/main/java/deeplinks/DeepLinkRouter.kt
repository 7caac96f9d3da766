package deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.newstartup.StartUpActivity
import zalvolin.analytics.ScreenAnalytics

/**
 * Turns a deep link (push, in-app message, web page) into the intent that opens its section: the
 * section is an app link's path after its host (or that host when it has no path), another link's
 * last path segment. Signed in, the tab host opens it; signed out, the start does, and the login
 * screen hands it on after sign-in.
 */
class DeepLinkRouter(
    private val context: Context,
    private val session: AccountHistoryState,
    private val screenAnalytics: ScreenAnalytics
) {

    /**
     * An app link (its own scheme, e.g. exampleapp://postlogin/statementhistory) opens a section
     * of the app; web, phone, mail and text links are left to the page or the system.
     */
    fun canHandle(url: String?): Boolean {
        val uri = url?.let(Uri::parse) ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        return scheme !in setOf("http", "https", "tel", "mailto", "sms") && uri.host != null
    }

    fun createIntent(url: String?): Intent {
        val uri = url?.let(Uri::parse)
        val section = (if (canHandle(url)) uri?.path?.trim('/')?.ifEmpty { null }?.let { APP_LINK_SECTIONS[it] ?: it } else uri?.lastPathSegment) ?: uri?.host
        if (url != null && section != null) {
            screenAnalytics.logDeepLinkAnalytics(section, url)
        }
        val signedIn = !session.namedUser.isNullOrEmpty()
        // The tab host is named rather than referenced, so the router does not depend on the
        // signed-in screens.
        val intent = if (signedIn) {
            Intent().setClassName(context, "com.welronor.cc.summary.TabBarActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            StartUpActivity.createRestartIntent(context)
        }
        return intent.putExtra("DEEP_LINK_SECTION", section).putExtra("DEEP_LINK_URL", url)
    }

    private companion object {
        /** The app's own links whose paths name a section otherwise than the screens do. */
        val APP_LINK_SECTIONS = mapOf(
            "statementhistory" to "zalvolin-statement-history",
            "paymyproviderfromprelogin" to "zalvolin-pmp-from-prelogin"
        )
    }
}
