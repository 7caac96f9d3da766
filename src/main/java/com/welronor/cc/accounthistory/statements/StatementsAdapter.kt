/*
 * Builds an expandable list of statements. Each group is a year key from yearsArray, and its
 * children are that year's statements from statementsGroupedByYear. Each child row shows a
 * statement's date, plus links that call the selection listener with PDF type 0 for the monthly
 * statement or 2 for its inserts. The row also has a change-in-terms indicator and a toggle that
 * expands or collapses the links. Rows are recycled, so the expanded statements
 * (pendingStatements) and the statement whose balloon is open (selectedStatement) live in the
 * StatementViewModel, and each bind restores them from there.
 */
package com.welronor.cc.accounthistory.statements

import zalvolin.analytics.ScreenAnalytics
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import com.welronor.cc.isNotNull
import com.welronor.cc.isNull
import com.welronor.cc.utils.DateHelper
import com.welronor.cc.utils.TooltipHelper
import databinding.LayoutGroupViewBinding
import databinding.StatementViewBinding
import app.zalvolin.account.ZalvoLinListStatement
import app.zalvolin.account.ZalvoLinStatement as CareCreditStatement

/**
 * Generates a tree structure showing the account's statements.
 * Includes List Header Titles of Available Statement periods
 *
 * @param pdfSelectedListener
 *   Called with the selected statement and its PDF type.
 *   For Month: -> 0
 *   For Inserts: -> 2
 *
 */
internal class StatementsAdapter(
    private val context: Context?,
    response: ZalvoLinListStatement,
    private val pdfSelectedListener: StatementSelectionListener,
    private val manager: ScreenAnalytics,
    private val viewModel: StatementViewModel
) : BaseExpandableListAdapter() {
    /**
     * Group and child lookups use groupKeys[groupPosition] as the key into this map. If either
     * value is null, getChild returns null and both counts are zero.
     */
    private val groupedStatements: HashMap<String, ArrayList<CareCreditStatement>>? = response.statementsGroupedByYear as HashMap<String, ArrayList<CareCreditStatement>>?
    private val groupKeys: ArrayList<String>? = response.yearsArray as ArrayList<String>?

    override fun getChild(groupPosition: Int, childPosition: Int): CareCreditStatement? {
        val map = groupedStatements
        return if (map != null) {
            // A year key missing from the map gives null, but a position past the end of a list
            // throws.
            groupKeys?.let { map[it[groupPosition]] }?.get(childPosition)
        } else null
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        // The cast throws if getChild returned null, so the child position must point to an
        // existing statement.
        val statementDetails = getChild(groupPosition, childPosition) as CareCreditStatement
        val view: View?
        val binding: StatementViewBinding?
        if (convertView.isNull()) {
            // Needs a non-null context, because a null result cannot be cast to LayoutInflater.
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = StatementViewBinding.inflate(inflater, null, false)
            view = binding.getRoot()
            // The binding is stored under this tag so that a recycled convertView can get it back
            // in the else branch without inflating again.
            view.setTag(R.id.DetailRowBindingTag, binding)
        } else {
            binding = convertView?.getTag(R.id.DetailRowBindingTag) as StatementViewBinding
            view = convertView
        }
        val statementDateText = binding.statementDteIndicator
        val linkToStatement = binding.linkToStatement
        val linkToInserts = binding.linkToInserts
        val dateToggleClickArea = binding.dateToggleClickArea
        val statementArrowImg = binding.statementArrowImg
        val availableStatementsHolder = binding.availableStatementsHolder
        val citIndicator = binding.citIndicator

        //
        // Observers
        //
        linkToStatement.setOnClickListener { pdfSelectedListener.onStatementSelected(statementDetails, 0) }
        // Type 2 is the inserts PDF and matches the label that getPdfTypeLabel chooses for the
        // same value.
        linkToInserts.setOnClickListener { pdfSelectedListener.onStatementSelected(statementDetails, 2) }
        citIndicator.setOnClickListener {
            showChangeInTermsBalloon(context, citIndicator, viewModel, statementDetails)
        }

        // Check to see if the balloon needs to be showing. Show if yes.
        if (statementDetails == viewModel.selectedStatement) {
            // The post defers the balloon until the row is laid out, so it can anchor to the
            // indicator. A row bound again for the still-selected statement, for example after
            // scrolling, shows the balloon again.
            citIndicator.post {
                showChangeInTermsBalloon(context, citIndicator, viewModel, statementDetails)
            }
        }

        // Keep statements expanded that were expanded before.
        if (viewModel.pendingStatements.firstOrNull { it == statementDetails }.isNotNull()) {
            // Both branches set the visibility and the chevron, because a recycled view may still
            // show the expanded state of the row it was used for before.
            availableStatementsHolder.visibility = View.VISIBLE
            statementArrowImg.setImageDrawable(context?.getDrawable(R.drawable.chevron_up))
        } else {
            availableStatementsHolder.visibility = View.GONE
            statementArrowImg.setImageDrawable(context?.getDrawable(R.drawable.chevron))
        }

        // Expand or collapse the statement links
        dateToggleClickArea.setOnClickListener {
            // The toggle updates the view and pendingStatements together, so the check above
            // agrees with what the user sees when this row is next bound.
            if (availableStatementsHolder.visibility == View.VISIBLE) {
                availableStatementsHolder.visibility = View.GONE
                statementArrowImg.setImageDrawable(context?.getDrawable(R.drawable.chevron))
                viewModel.pendingStatements.remove(statementDetails)
            } else {
                availableStatementsHolder.visibility = View.VISIBLE
                statementArrowImg.setImageDrawable(context?.getDrawable(R.drawable.chevron_up))
                viewModel.pendingStatements.add(statementDetails)
            }
            // Logs the date exactly as shown in the row, in the MMM yyyy format set below.
            manager.logStatementClick("view", statementDateText.text.toString())
        }

        //
        // Values
        //
        val cit = statementDetails.changeInTerms
        citIndicator.visibility = if (cit) View.VISIBLE else View.GONE
        // The inserts link is hidden when the statement has no insert value.
        linkToInserts.visibility = if (!isNotEmpty(statementDetails.insert)) View.GONE else View.VISIBLE
        statementDateText.text = DateHelper.formatCalendar(DateHelper.parseServerDate(statementDetails.date), "MMM yyyy")
        linkToStatement.text = formatStatementTitle(statementDetails, 0, context)
        linkToInserts.text = formatStatementTitle(statementDetails, 2, context)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Returns 0 when the keys, the map or the list for that year is missing, so a group with
        // no data shows no children.
        val parentKeys = groupKeys
        if (null != parentKeys) {
            val groups = groupedStatements
            var count: Int? = null
            if (null != groups) {
                val childKeys = parentKeys[groupPosition]
                val children = groups[childKeys]
                if (null != children) {
                    count = children.size
                }
            }
            if (null != count) {
                return count
            }
        }
        return 0
    }

    // Group Data
    override fun getGroup(groupPosition: Int): Any? {
        // The group object is the year string itself, which getGroupView casts to String for the
        // header label.
        return if (null != groupKeys) groupKeys.get(groupPosition) else null
    }

    override fun getGroupCount(): Int {
        return if (null != groupKeys) groupKeys.size else 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val title = getGroup(groupPosition) as String

        // Load View and Binding
        val binding: LayoutGroupViewBinding?
        val view: View?
        if (convertView.isNull()) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = LayoutGroupViewBinding.inflate(inflater, null, false)
            view = binding.getRoot()
            view.setTag(R.id.LinearLabelBindingTag, binding)
        } else {
            binding = convertView?.getTag(R.id.LinearLabelBindingTag) as LayoutGroupViewBinding
            view = convertView
        }
        val label = binding.lblListHeader
        label.text = title
        return view
    }

    /**
     * The ids are just positions, which can point to different items after the data changes, so
     * they are not stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    companion object {
        //
        // Helpers
        //
        fun formatStatementTitle(statementDetails: CareCreditStatement, pdfType: Int, context: Context?): String? {
            // Builds text such as a short month and two-digit year followed by the type label,
            // using the statement_title_template resource. It returns null when there is no
            // context.
            val dateString = statementDetails.date
            val date = DateHelper.parseServerDate(dateString)
            if (context != null) {
                return context.getString(R.string.statement_title_template, DateHelper.formatCalendar(date, "MMM yy"), getPdfTypeLabel(pdfType, context))
            }
            return null
        }

        /**
         * Shows the change-in-terms balloon on [imageView] and remembers [item] as the selected statement.
         */
        fun showChangeInTermsBalloon(context: Context?, imageView: ImageView, viewModel: StatementViewModel, item: CareCreditStatement) {
            // The balloon appears only when there is a context. The statement is still recorded as
            // selected below in either case.
            if (context != null) {
                val citText = context.getString(R.string.statement_cit_is_changed)
                val balloon = TooltipHelper.buildCompactTooltip(context, citText)
                balloon.showAlignBottom(imageView)
                // Clear the selection once the balloon is clicked or touched.
                balloon.setOnBalloonClickListener { viewModel.selectedStatement = null }
                balloon.setOnBalloonOutsideTouchListener { _, _ -> viewModel.selectedStatement = null }
            }
            viewModel.selectedStatement = item
        }

        /**
         * Switches out string value depending on an integer value representation.
         */
        fun getPdfTypeLabel(pdfType: Int, context: Context): String {
            // Type 0 is monthly, 1 is details and 2 is inserts. Any other value gives an empty
            // label.
            return when (pdfType) {
                0 -> context.getString(R.string.statement_monthly)
                1 -> context.getString(R.string.statement_details)
                2 -> context.getString(R.string.statement_inserts)
                else -> ""
            }
        }
    }
}
