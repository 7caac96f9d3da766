/*
 * Supplies the two tabs of the account history pager: position 0 is the activity list and position
 * 1 the statements list, each with the title from getPageTitle. getItem creates each fragment once
 * and keeps it in a field, so later calls return the same instance. The history listener is
 * attached only when the activity fragment is first built.
 */
package com.welronor.cc.accounthistory

import logging.Logger
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.accounthistory.statements.StatementFragment

class AccountHistoryPagerAdapter(
    childFragmentManager: FragmentManager,
    private val listener: AccountHistoryFragment.HistoryListener
) : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var transactionListFragment: AccountHistoryFragment? = null
    private var statementsFragment: StatementFragment? = null

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        if (transactionListFragment != null) {
            Logger.log("Transaction List Fragment already exists.")
        } else if (position == 0) {
            transactionListFragment = AccountHistoryFragment.newInstance()
            transactionListFragment?.setHistoryListener(listener)
        }
        if (statementsFragment != null) {
            Logger.log("Statement Fragment already exists")
        } else if (position == 1) {
            statementsFragment = StatementFragment.newInstance()
        }

        return if (position == 0) transactionListFragment!!
        else statementsFragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) "ACTIVITY" else "STATEMENTS"
    }
}
