/*
 * Runs the account history screen as a tabbed view pager, with page 0 showing transaction history
 * and any other page showing statements, plus a toolbar button that opens a sort dialog. The
 * button goes through the activity-scoped view model, and its dialogAction stream is what shows or
 * hides the dialog. The chosen sort goes back to the view model and session. The selected page is
 * kept in session.deepLinkTab, which a DEEP_LINK_SECTION argument can preset and onResume
 * restores. Child pages report back through pageListener, and each page shown logs a Qualtrics
 * view visit and an analytics page event.
 */
package com.welronor.cc.accounthistory

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ui.binding.RadioCardBinding
import app.ui.binding.TabbedToolbarBinding
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.utils.AppUtils
import logging.Logger
import resources.ColorResolver

class AccountHistoryPageFragment : BaseFragment() {

    /**
     * The last section index a child page reported through onSectionSelected; it stays null until
     * one is reported and is passed to mapPdfTypeToLabel when the statements page is logged.
     */
    var pageIndex: Int? = null

    /**
     * The toolbar button visibility the current page last asked for through setSectionVisibility;
     * onPageSelected applies it again whenever page 0 is selected.
     */
    var menuVisibility = View.INVISIBLE

    /**
     * Set in onCreate, before onViewCreated observes it; it is fetched with requireActivity(), so
     * every fragment of the activity that asks the same way gets this same instance.
     */
    private lateinit var viewModel: AccountHistoryViewModel

    /**
     * Null until onViewCreated builds it, so refresh does nothing before then and onResume skips
     * its page-view logging.
     */
    private var pagerAdapter: AccountHistoryPagerAdapter? = null

    lateinit var binding: TabbedToolbarBinding

    /**
     * Maps a code to the label sent with the statement page-view event, e.g. 4 gives "viewerror";
     * null and 3 give "nostatement", and any other code is logged and also falls back to
     * "nostatement".
     */
    private fun mapPdfTypeToLabel(pdfType: Int?): String {
        return when (pdfType) {
            0 -> "view"
            4 -> "viewerror"
            5 -> "notenrolled"
            3, null -> "nostatement"
            else -> {
                Logger.warn("Unsupported PdfType provided: %d", pdfType)
                "nostatement"
            }
        }
    }

    /**
     * Reacts to each action the view model emits on dialogAction.
     */
    private fun onAccountHistoryStateChange(state: DialogAction) {
        when (state) {
            DialogAction.ShowSortDialog -> showSortDialog()
            DialogAction.HideDialog -> dialogHelper.dismissDialog()
        }
    }

    /**
     * Before showing the dialog, checks the radio button that matches the session's current
     * sortType; an unknown value leaves none checked and is logged.
     */
    private fun showSortDialog() {
        analytics().logAccountActivityClick("button", "sort")
        val optionsDialogBinding = RadioCardBinding.inflate(layoutInflater)
        val typeface = AppUtils.loadFontRegular(context)
        optionsDialogBinding.optionTwo.typeface = typeface
        optionsDialogBinding.optionThree.typeface = typeface
        optionsDialogBinding.optionOne.typeface = typeface
        optionsDialogBinding.optionFour.typeface = typeface
        when (session.sortType) {
            "DATE_NEW_TO_OLD" -> optionsDialogBinding.optionTwo.isChecked = true
            "PAYMENT_LARGE_TO_SMALL" -> optionsDialogBinding.optionOne.isChecked = true
            "DATE_OLD_TO_NEW" -> optionsDialogBinding.optionThree.isChecked = true
            "PAYMENT_SMALL_TO_LARGE" -> optionsDialogBinding.optionFour.isChecked = true
            else -> Logger.warn("Session sort type not supported: %s", session.sortType)
        }

        // Every radio change writes session.sortType at once, before the action button is pressed;
        // the dialog cannot be cancelled, so the action button is the only way out.
        optionsDialogBinding.optionGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == optionsDialogBinding.optionFour.id) {
                session.sortType = "PAYMENT_SMALL_TO_LARGE"
            } else if (checkedId == optionsDialogBinding.optionOne.id) {
                session.sortType = "PAYMENT_LARGE_TO_SMALL"
            } else if (checkedId == optionsDialogBinding.optionTwo.id) {
                session.sortType = "DATE_NEW_TO_OLD"
            } else if (checkedId == optionsDialogBinding.optionThree.id) {
                session.sortType = "DATE_OLD_TO_NEW"
            }
        }
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setView(optionsDialogBinding.root)
            .setCancelable(false)
            .create()

        // Passes the checked button's sort type to the view model and logs "sortbyamount" or
        // "sortbydate"; an unrecognised id is only logged. Either way the dialog is dismissed and
        // the view model is told through hideDialog.
        optionsDialogBinding.actionButton.setOnClickListener { view ->
            when (optionsDialogBinding.optionGroup.checkedRadioButtonId) {
                R.id.label1_value -> {
                    analytics().logAccountActivityClick(
                        "button",
                        "sortbyamount"
                    )
                    viewModel.setSortType("PAYMENT_LARGE_TO_SMALL")
                }
                R.id.label2_value -> {
                    analytics().logAccountActivityClick(
                        "button",
                        "sortbydate"
                    )
                    viewModel.setSortType("DATE_NEW_TO_OLD")
                }
                R.id.label3_value -> {
                    analytics().logAccountActivityClick(
                        "button",
                        "sortbydate"
                    )
                    viewModel.setSortType("DATE_OLD_TO_NEW")
                }
                R.id.label4_value -> {
                    analytics().logAccountActivityClick(
                        "button",
                        "sortbyamount"
                    )
                    viewModel.setSortType("PAYMENT_SMALL_TO_LARGE")
                }
                else -> {
                    Logger.warn(
                        "Unknown sorting button id selected: %d",
                        optionsDialogBinding.optionGroup.checkedRadioButtonId
                    )
                }
            }
            dialog.dismiss()
            viewModel.hideDialog()
        }
        // A transparent window background means only the inflated card layout is visible, without
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Given to the pager adapter so that the pages it creates can report back to this fragment.
     */
    val pageListener: AccountHistoryFragment.HistoryListener =
        object : AccountHistoryFragment.HistoryListener {

            override fun onSectionSelected(itemIndex: Int) {
                pageIndex = itemIndex
            }

            override fun onSectionRemoved(itemIndex: Int) {
                binding.viewPager.setCurrentItem(itemIndex, true)
            }

            // Only the page on screen may change the toolbar button; a request from any other page
            // is dropped rather than kept for later.
            override fun setSectionVisibility(itemIndex: Int, visibility: Int) {
                if (binding.viewPager.currentItem == itemIndex) {
                    binding.toolbar.menuItem.visibility = visibility
                    menuVisibility = visibility
                }
            }
        }

    /**
     * Makes the pager adapter refresh its pages through notifyDataSetChanged.
     */
    fun refresh() {
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[AccountHistoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabbedToolbarBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the page view for the page already showing, before the jump below, and only once
        // the adapter exists.
        if (pagerAdapter != null) {
            if (binding.viewPager.currentItem == 0) {
                Qualtrics.instance().registerViewVisit("view history")
                analytics().logAccountActivityPage()
            } else {
                Qualtrics.instance().registerViewVisit("statements")
                analytics().logStatementViewPage(mapPdfTypeToLabel(pageIndex))
            }
        }
        // Restores the page stored in session.deepLinkTab; onPageSelected or a deep link may have
        // set it, e.g. 1 brings back statements.
        binding.viewPager.setCurrentItem(session.deepLinkTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.menuItem.setOnClickListener { viewModel.showSortDialog() }
        // The button is shown here even though menuVisibility starts INVISIBLE; onPageSelected
        // applies menuVisibility again on page 0.
        binding.toolbar.menuItem.visibility = View.VISIBLE
        binding.toolbar.menuItem.contentDescription = getString(R.string.account_sort_description)
        binding.toolbar.menuItem.setImageDrawable(
            ColorResolver.getDrawable(
                requireContext(),
                R.drawable.ic_file_download_white_24px
            )
        )
        binding.toolbar.title.text = getString(R.string.account_history).uppercase()
        binding.toolbar.backButton.visibility = View.INVISIBLE
        binding.toolbar.setElevation(0f)

        pagerAdapter = AccountHistoryPagerAdapter(
            childFragmentManager,
            pageListener
        )

        binding.viewPager.adapter = pagerAdapter
        // Builds the tabs from the adapter's pages and keeps tab and pager selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 is history and every other position is statements, and the toolbar button
            // shows only on page 0. Storing position in deepLinkTab lets onResume return to the
            // same page.
            override fun onPageSelected(position: Int) {
                binding.toolbar.menuItem.visibility =
                    if (position == 0) menuVisibility else View.INVISIBLE
                if (position == 0) {
                    Qualtrics.instance().registerViewVisit("view history")
                    analytics().logAccountActivityPage()
                } else {
                    Qualtrics.instance().registerViewVisit("statements")
                    analytics().logStatementViewPage(mapPdfTypeToLabel(pageIndex))
                }
                session.deepLinkTab = position
            }
        })

        //Check for any Deep links
        when (arguments?.getString("DEEP_LINK_SECTION")) {
            "zalvolin-transaction-history" -> {
                // Setting deepLinkTab as well as the pager matters because onResume, which runs
                // after this, jumps to deepLinkTab; if the pager is already on the target page,
                // onPageSelected does not fire to set it.
                session.deepLinkTab = 0
                binding.viewPager.setCurrentItem(0, true)
            }
            "zalvolin-statement-history" -> {
                session.deepLinkTab = 1
                binding.viewPager.setCurrentItem(1, true)
            }
            else -> {
                // newInstance passes an empty bundle, so without DEEP_LINK_SECTION the value is
                // null and lands here; the pager then keeps whatever page deepLinkTab selects in
                // onResume.
                Logger.warn(
                    "Deep link not supported on AccountHistoryFragment.kt: %s", arguments?.getString(
                        "DEEP_LINK_SECTION"
                    )
                )
            }
        }

        // Observed with viewLifecycleOwner, so dialog actions stop arriving once this view is
        // destroyed.
        viewModel.dialogAction.observe(viewLifecycleOwner) { state -> onAccountHistoryStateChange(state) }

    }

    companion object Factory {

        @JvmStatic
        fun newInstance(): AccountHistoryPageFragment {
            // Starts with an empty arguments bundle, to which a caller can add DEEP_LINK_SECTION.
            return AccountHistoryPageFragment().apply { arguments = Bundle().apply {} }
        }
    }
}
