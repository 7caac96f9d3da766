/*
 * Shows a knowledge-center page as a list of content items and routes taps on those items.
 * newInstance appends the block's items to a list held in the companion object and records the
 * block's analytics. Each new instance captures that same list in pageContents when it is
 * constructed, and onViewCreated hands the list to NativeContentAdapter. The view holders call
 * onPageContent for link rows and onNativeEvent for links inside HTML text, and each of these logs
 * a click and starts an activity.
 */
package com.welronor.cc.knowledgecenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ListToolbarBinding
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.knowledgecenter.nativecontent.NativeContentAdapter
import com.welronor.cc.knowledgecenter.nativecontent.NativeContentListener
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSContentBlock
import com.welronor.synchronysdk.owcs.OWCSPageContent

class KnowledgeCenterFragment3 : BaseFragment(), NativeContentListener {

    private var adapter: NativeContentAdapter? = null
    /**
     * Block-level analytics set by newInstance. It is null when the block or its attributes are
     * missing, and then neither callback logs a click.
     */
    private var analytics: OWCSAnalytics? = null
    /**
     * Initialized at construction, so it keeps a reference to whatever list contents holds at that
     * moment, which newInstance has just filled.
     */
    private val pageContents = contents
    lateinit var binding: ListToolbarBinding

    companion object {
        /**
         * Shared by every instance. newInstance adds to it without clearing it, so items from
         * several calls collect here until onResume replaces the list.
         */
        private var contents = ArrayList<OWCSPageContent>()

        fun newInstance(block: OWCSContentBlock?): KnowledgeCenterFragment3 {
            block?.contents?.let { blockContents ->
                blockContents.forEach { contents.add(it) }
            }

            val fragment = KnowledgeCenterFragment3()
            fragment.analytics = block?.attributes?.analytics
            return fragment
        }

        fun getContents() = contents
    }

    override fun onPageContent(owcsPageContent: OWCSPageContent) {
        // A click is logged only when both the tapped item and this fragment carry analytics.
        owcsPageContent.attributes?.analytics?.let { analytics ->
            this.analytics?.let {
                analytics().logOwcsClickEvent(it, analytics)
            }
        }

        // The checks are case-sensitive, so a name such as "Deeplink" does not contain "Link" and
        // reaches the second branch. A name matching neither check is only logged.
        owcsPageContent.name?.let {
            if (it.contains("Link")) {
                startActivity(
                    WebViewActivity.newIntentWithNav(
                        context,
                        owcsPageContent.attributes?.androidWeblink,
                        getString(R.string.knowledge_center_title),
                        37,
                        false
                    )
                )
            } else if (it.contains("Deeplink")) {
                startActivity(deepLinkRouter().createIntent(owcsPageContent.attributes?.url))
            }
        }
    }

    override fun onNativeEvent(href: String, spannedText: String) {
        // A fresh analytics object describes the tapped text link, and it is logged against the
        // fragment's block analytics.
        val analytics = OWCSAnalytics()
        analytics.elementTitle = spannedText
        analytics.elementType = "link"

        this.analytics?.let { analytics().logOwcsClickEvent(it, analytics) }

        // Substring checks run in order: an href with "tel:+" opens the dialer, and any href
        // containing ".pdf", even before a query string, goes to an external viewer. Everything
        // else opens in the in-app web view.
        if (href.contains("tel:+")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(href)
            startActivity(intent)
        } else if (href.contains(".pdf")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
            startActivity(intent)
        } else {
            startActivity(
                WebViewActivity.newIntentWithNav(
                    context,
                    href,
                    getString(R.string.knowledge_center_title),
                    37,
                    false
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The graph's inject(KnowledgeCenterFragment3) was never called, so the base's services were unset.
        appComponent.inject(this)
        return inflater.inflate(R.layout.list_toolbar, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Only the companion list is replaced. pageContents and the adapter keep the list captured
        // at construction, so the items shown are unaffected, and the next newInstance call fills
        // the new empty list.
        contents = ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Binding
        binding = ListToolbarBinding.bind(view)
        // Takes the list that was shared when this fragment was created.
        adapter = NativeContentAdapter(pageContents, this, childFragmentManager)
        binding.rootBar.title.text = getString(R.string.knowledge_center_title)
        binding.listView.adapter = adapter
    }
}
