/*
 * Builds its view in code rather than from a layout: a vertical LinearLayout holding two tappable
 * TextViews. Each tap logs its click first and then starts an activity. The page view is logged on
 * every resume, not once per creation, so coming back from either opened screen logs it again.
 */
package com.welronor.newlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.webview.WebViewActivity

/**
 * The pre-login resources screen (InflaterActivity flow 40): the knowledge center and the card's
 * website, each tap logged under the resources page.
 */
class ResourcesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(link(getString(R.string.resources_knowledge_center)) {
                analytics().logKnowledgeCenterClick()
                // Opens InflaterActivity with flow 37 and no extra data.
                startActivity(InflaterActivity.createIntent(context, 37, null))
            })
            addView(link(getString(R.string.resources_visit_website)) {
                analytics().logVisitWebsiteClick()
                // Opens the card's site inside the app's WebViewActivity, titled with the same
                // string as the link, with 0 as the last argument.
                startActivity(WebViewActivity.newIntent(context, dynamicUrlManager().websiteUrl(), getString(R.string.resources_visit_website), 0))
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, so one visit can log the page more than once.
        analytics().logResourcesPage()
    }

    private fun link(text: String, onClick: () -> Unit) = TextView(requireContext()).apply {
        this.text = text
        // 16 dp converted to pixels for every side; at a density of 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    companion object {
        /**
         * Stores the flow type in the arguments under flow_type, so it is restored with the
         * fragment after recreation.
         */
        @JvmStatic
        fun newInstance(flowType: Int): ResourcesFragment =
            ResourcesFragment().apply { arguments = Bundle().apply { putInt("flow_type", flowType) } }
    }
}
