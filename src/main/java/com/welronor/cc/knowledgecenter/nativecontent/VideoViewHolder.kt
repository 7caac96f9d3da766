/*
 * Plays an item's video in a WebView row by loading an HTML iframe for the YouTube embed player,
 * built from the item's videoId. bindVideo stores the fragment manager it is given on the holder
 * and then loads the video. An item without a videoId loads nothing, so a recycled row keeps
 * whatever page its WebView last showed.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WebViewBinding
import com.welronor.synchronysdk.owcs.OWCSPageContent

class VideoViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            VideoViewHolder(
                WebViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    private val binding: WebViewBinding = WebViewBinding.bind(itemView)
    private var childFragmentManager: FragmentManager? = null

    /**
     * The whole body is skipped when attributes or videoId is null.
     */
    private fun loadVideo(content: OWCSPageContent) {
        // Embedded YouTube player for the content's video id
        content.attributes?.videoId?.let { videoId ->
            val video = """<iframe width="100%" height="315" src="https://www.youtube.com/embed/${videoId}" title="YouTube video player" frameborder="0" allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share" allowfullscreen referrerpolicy="strict-origin-when-cross-origin"></iframe>"""

            val webView = binding.webView
            // The HTML is loaded with an https base URL rather than as plain data, so the page and
            // its iframe run under that origin. The last argument, null, leaves no history URL.
            webView.loadDataWithBaseURL("https://www.card-services.example/",
                video, "text/html", Charsets.UTF_8.name(),null)
            // The embed player is script-driven, so JavaScript is enabled on this WebView.
            webView.settings.javaScriptEnabled = true
            // A WebChromeClient replaces the default of having none.
            webView.webChromeClient = WebChromeClient()
        }
    }

    fun bindVideo(owcsPageContent: OWCSPageContent, childFragmentManager: FragmentManager) {
        this.childFragmentManager = childFragmentManager
        loadVideo(owcsPageContent)
    }
}
