/*
 * Shows the session's active and inactive promotions in a list, and tapping one opens its details
 * screen on the back stack. The view is inflated in onCreateView, titled in onViewCreated and
 * filled in onResume from session data. Because binding is lateinit, it must be set before either
 * later callback reads it.
 */
package com.welronor.cc.promos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.promos.promodetails.PromoDetailsFragment
import com.welronor.cc.utils.AppUtils
import app.ui.binding.ToolbarListBinding

class PromoListFragment : BaseFragment() {
    companion object {
        /**
         * The arguments bundle is left empty, and nothing in this class reads from it.
         */
        @JvmStatic
        fun newInstance(): PromoListFragment {
            val fragment = PromoListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    lateinit var binding: ToolbarListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // does not attach the view to container.
        binding = ToolbarListBinding.inflate(layoutInflater)
        binding.root.setBackgroundResource(R.color.summaryWhite)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analytics().logPromoPurchasesViewPage()
        Qualtrics.instance().registerViewVisit("promo list")
        // The adapter is rebuilt on every resume, including on return from the details screen. If
        // the session holds no promotions, no adapter is set and the list stays empty.
        session.getAccountPromotions()?.let { promotionsResponse ->
            val adapter = PromotionsAdapter(promotionsResponse.activePromotions, promotionsResponse.inactivePromotions) { promo ->
                analytics().logPromoPurchasesClick("button", "viewpromosummary")
                // Replacing the container and adding the transaction to the back stack lets the
                // back button return to this list.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, PromoDetailsFragment.newInstance(promo))
                    .addToBackStack("promoDetail")
                    .commit()
            }
            binding.recyclerView.adapter = adapter
            with(binding.recyclerView) {
                // The check stops each repeated resume from adding another divider to the same
                // RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(AppUtils.createDividerDecoration(context, layoutManager, false))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title.text = getString(R.string.promos)
    }
}
