/*
 * Base fragment that exposes injected services and implements the host contract by forwarding to
 * HostDefaults. It also refreshes a child BaseFragment whenever its child back stack changes, and
 * wraps each start–stop span in an analytics user flow named after the concrete class.
 * HostDefaults reads session, alertDialogManager, inAppFeedbackRepository, syf, pushManager and
 * timeoutManager through the interface, so these overrides must be set before clearData or logout
 * runs.
 */
package com.welronor.cc.architecture

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.zalvolin.account.ZalvoLinAccount
import app.component.AppComponent
import deeplinks.DeepLinkRouter
import timeout.TimeoutManager
import tracking.ActivityTracker
import app.tags.TagManager
import zalvolin.analytics.ScreenAnalytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.core.data.FeedbackTracker
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.cc.utils.NotificationHelper
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.mvvm.MVVMFragment
import javax.inject.Inject
import javax.inject.Named

/**
 * Hosts a set of injected services and implements ZalvoLinHost by delegating to HostDefaults.
 */
@Suppress("PropertyName")
abstract class BaseFragment : MVVMFragment(), ZalvoLinHost {

    @Inject
    lateinit var datastore: Datastore

    @Inject
    override lateinit var session: AccountHistoryState

    @Inject
    lateinit var dynamicUrlManager: DynamicUrlManager

    @Inject
    lateinit var analyticsManager: ScreenAnalytics

    @Inject
    lateinit var engagementManager: TagManager

    @Inject
    override lateinit var alertDialogManager: DialogHelper

    @Inject
    @Named("syf")
    override lateinit var syf: Syf

    @Inject
    override lateinit var pushManager: NotificationHelper

    @Inject
    override lateinit var timeoutManager: TimeoutManager

    @Inject
    lateinit var geocoder: Geocoder

    @Inject
    lateinit var providerClient: FusedLocationProviderClient

    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var configProvider: ActivityTracker

    /**
     * Taken from BaseApplication when the fragment is constructed, rather than injected like the
     * fields around it.
     */
    var appComponent: AppComponent = BaseApplication.daggerComponent

    @Inject
    override lateinit var inAppFeedbackRepository: FeedbackTracker

    /**
     * Runs on every change to this fragment's child back stack. Only a BaseFragment currently in
     * fragment_container_view gets onRefresh; any other fragment there, or no fragment, is
     * ignored.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // If we have a fragment of type BaseFragment, then we can call the onRefresh "callback"
        (childFragmentManager.findFragmentById(R.id.fragment_container_view) as? BaseFragment)?.apply {
            this.onRefresh()
        }
    }

    open fun onRefresh() {
        // Override in subclass
    }

    // Accounts
    val currentAccount: ZalvoLinAccount?
        get() = session.getZalvoLinAccount()

    /**
     * Unlike currentAccount, this goes through HostDefaults, which calls logout when the session
     * has no account but reports being eligible; both return null in that case.
     */
    open val account: ZalvoLinAccount?
        get() = ZalvoLinHost.HostDefaults.getZalvoLinAccount(this)

    /**
     * requireContext throws if the fragment is not attached, so every HostDefaults path that reads
     * appContext needs an attached fragment.
     */
    override val appContext: Context
        get() = requireContext()

    /**
     * Returns 0 when there are no arguments or they hold no "flow" entry.
     */
    protected val flow: Int get() =
        arguments?.getInt("flow", 0) ?: 0

    fun setFlow(flow: Int) {
        // Reuses the existing bundle so other arguments survive, and creates one only when none is
        // set.
        val args = arguments ?: Bundle()
        args.putInt("flow", flow)
        arguments = args
    }

    override fun clearData() = ZalvoLinHost.HostDefaults.clearData(this)

    override fun logout() = ZalvoLinHost.HostDefaults.logout(this)

    override fun goToFragment(fragment: Fragment, shouldAddToBackStack: Boolean, fragmentTag: String) =
        ZalvoLinHost.HostDefaults.goToFragment(this, fragment, shouldAddToBackStack, fragmentTag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childFragmentManager.addOnBackStackChangedListener(backStackListener)

    }

    override fun onStart() {
        super.onStart()
        AnalyticLogger.beginUserflow("Fragment: ${this.javaClass.simpleName}")
    }

    override fun onStop() {
        super.onStop()
        AnalyticLogger.endUserflow("Fragment: ${this.javaClass.simpleName}")
    }

    companion object

}
