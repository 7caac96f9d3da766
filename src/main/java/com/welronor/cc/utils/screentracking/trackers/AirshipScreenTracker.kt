/*
 * Turns a screen object into an analytics tag string and hands it to the analytics object given to
 * the constructor. trackActivity and trackFragment both go through trackScreen. trackScreen gets a
 * tag from buildTag, logs it and passes it to reportTag. A screen with no tag is only logged as a
 * warning and nothing is reported.
 */
package com.welronor.cc.utils.screentracking.trackers

import android.app.Activity
import androidx.fragment.app.Fragment
import com.welronor.cc.accounthistory.statements.StatementFragment
import com.welronor.cc.faq.FAQFragment
import com.welronor.cc.knowledgecenter.KnowledgeCenterFragment
import com.welronor.cc.locator.search.form.SearchFormFragment
import com.welronor.cc.more.MoreMenuFragment
import com.welronor.newlogin.ResourcesFragment
import com.welronor.cc.payment.PaymentLandingFragment
import com.welronor.cc.payment.pmp.PMPIntroFragment
import com.welronor.cc.summary.AccountSummaryFragment
import com.urbanairship.analytics.f_2
import kotlin.reflect.KClass
import logging.Logger
import tracking.ScreenTracker

class AirshipScreenTracker(private val airshipAnalytics: f_2) : ScreenTracker {
    /**
     * Keys are looked up by the screen's exact runtime class, so a subclass of a listed fragment
     * finds no tag.
     */
    private val screenTags: Map<KClass<*>, String> = mapOf(
        KnowledgeCenterFragment::class to "knowledge_center",
        FAQFragment::class to "mobile_app_faq",
        MoreMenuFragment::class to "more_menu",
        ResourcesFragment::class to "resources",
        PaymentLandingFragment::class to "payment_landing",
        StatementFragment::class to "statements",
        AccountSummaryFragment::class to "account_summary",
        PMPIntroFragment::class to "pay_my_healthcare_provider:intro",
        SearchFormFragment::class to "locator:search_form"
    )

    /**
     * A String screen is its own base tag, and each extra is appended after a colon. For example,
     * PMPIntroFragment with extras "a" and "b" gives "pay_my_healthcare_provider:intro:a:b". With
     * no extras the base tag is returned unchanged, and an unlisted class gives null.
     */
    private fun buildTag(screen: Any, vararg extras: String): String? =
        (if (screen is String) screen else screenTags[screen::class])?.let { baseTag ->
            baseTag + extras.joinToString(separator = "") { ":$it" }
        }

    private fun trackScreen(screen: Any, vararg extras: String) {
        val name = screen::class.simpleName
        buildTag(screen, *extras)?.let { tag ->
            Logger.info("Tracking $name: [$tag]")
            reportTag(tag)
        } ?: Logger.warn("No screen tracking tag found for $name")
    }

    override fun trackActivity(activity: Activity, vararg extras: String) {
        trackScreen(activity, *extras)
    }

    override fun trackFragment(fragment: Fragment, vararg extras: String) {
        trackScreen(fragment, *extras)
    }

    /**
     * Public, so a caller can report a ready-made tag without the class lookup or the logging done
     * in trackScreen.
     */
    fun reportTag(tag: String) {
        airshipAnalytics.C(tag)
    }
}
