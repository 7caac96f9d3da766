/*
 * Shows a row of six social-network icons. A click on any icon logs a follow-us event with that
 * network's key and opens the URL supplied by DynamicUrlManager. Both collaborators are injected
 * by Dagger in init, before the click listeners are attached. openUrl first tries any app that can
 * view the URL and falls back to the in-app WebViewActivity when none exists. Other exceptions are
 * logged and swallowed, so the click simply does nothing.
 */
package com.welronor.cc.knowledgecenter

import zalvolin.analytics.ScreenAnalytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import app.ui.binding.ItemRowBinding
import javax.inject.Inject

class SocialMediaIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated row's views directly to the
     * ConstraintLayout.
     */
    private val binding: ItemRowBinding = ItemRowBinding.inflate(layoutInflaterOf(), this)

    @Inject
    lateinit var dynamicUrlManager: DynamicUrlManager

    @Inject
    lateinit var analyticsManager: ScreenAnalytics

    init {
        // Injection has to finish before any click runs, because reading an unset lateinit field
        // throws.
        BaseApplication.daggerComponent.inject(this)

        //listen for clicks on the icons
        with(binding) {
            // The view-to-network mapping is: iconView Facebook, statusIcon Twitter, actionIcon
            // YouTube, photoView Instagram, verifiedIcon LinkedIn, arrowView Pinterest.
            iconView.setOnClickListener { onFacebookClicked(it) }
            statusIcon.setOnClickListener { onTwitterClicked(it) }
            actionIcon.setOnClickListener { onYoutubeClicked(it) }
            photoView.setOnClickListener { onInstagramClicked(it) }
            verifiedIcon.setOnClickListener { onLinkedinClicked(it) }
            arrowView.setOnClickListener { onPinterestClicked(it) }
        }

    }

    fun onInstagramClicked(view: View) {

        analyticsManager.logFollowUsClick("instagramfollow")

        openUrl(dynamicUrlManager.instagramUrl)
    }

    fun onPinterestClicked(view: View) {

        analyticsManager.logFollowUsClick("pinterestfollow")

        openUrl(dynamicUrlManager.pinterestUrl)
    }

    fun onFacebookClicked(view: View) {

        analyticsManager.logFollowUsClick("facebookfollow")

        openUrl(dynamicUrlManager.facebookUrl)
    }

    private fun openUrl(url: String) {

        try {
            // ActivityNotFoundException is thrown when no installed app can handle an ACTION_VIEW
            // intent for this URL.
            ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), Bundle())
        } catch (e: ActivityNotFoundException) {
            AnalyticLogger.logHandledException(e)
            // The fallback starts outside the try block, so an exception thrown while launching
            // WebViewActivity is not caught by this method.
            ContextCompat.startActivity(context, WebViewActivity.newIntent(context, url, context.getString(R.string.knowledgeCenter), 39), Bundle())
        } catch (e: Exception) {
            // Any other failure, such as a malformed URL, is only logged, and the user sees no
            // response to the tap.
            AnalyticLogger.logHandledException(e)
        }
    }

    fun onYoutubeClicked(view: View) {

        analyticsManager.logFollowUsClick("youtubefollow")

        openUrl(dynamicUrlManager.youtubeUrl)
    }

    fun onLinkedinClicked(view: View) {

        analyticsManager.logFollowUsClick("linkedinfollow")

        openUrl(dynamicUrlManager.linkedinUrl)
    }

    fun onTwitterClicked(view: View) {

        analyticsManager.logFollowUsClick("twitterfollow")

        openUrl(dynamicUrlManager.twitterUrl)
    }

}
