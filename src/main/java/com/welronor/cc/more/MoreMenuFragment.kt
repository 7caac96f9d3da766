/*
 * Builds the More tab as one list held by a single adapter. onViewCreated clears it and adds seven
 * navigation rows and one footer row, each with a binder that fills the holder it is given. A
 * navigation row logs its click with its analytics title and then starts its screen, most through
 * InflaterActivity with a flow number. The footer wires terms, privacy and log out, and shows the
 * installed version. After the rows are laid, a deep-link section left in the arguments is used
 * once to open the matching screen.
 */
package com.welronor.cc.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.webview.WebViewActivity

/**
 * The More tab: one navigation card per account and help screen, then the footer with terms,
 * privacy, log out and the app version.
 */
class MoreMenuFragment : BaseFragment() {

    /**
     * The adapter lives as long as the fragment, while the view around it is rebuilt. Each new
     * list is attached to this same adapter, so its items must be cleared before they are added
     * again.
     */
    private val adapter = MoreMenuRecyclerAdapter()

    companion object {
        @JvmStatic
        fun newInstance(): MoreMenuFragment = MoreMenuFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection happens here rather than in onCreate, so it repeats each time the view is
        // rebuilt. The click handlers and bindFooter rely on the injected members being set.
        BaseApplication.daggerComponent.inject(this)
        val view = inflater.inflate(R.layout.fragment_more_menu, container, false)
        val list = view.requireViewById<RecyclerView>(R.id.more_menu_rv)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The spacing between cards comes from the adapter's own item decoration.
        list.addItemDecoration(MoreMenuRecyclerAdapter.MarginItemDecoration())
        list.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab keeps this fragment while its view is rebuilt, so the items are laid anew.
        adapter.clearItems()
        // The rows appear on screen in the order they are added. Each lambda runs only after
        // addNavigation has logged the click.
        addNavigation(R.string.view_my_account_manage, "manageaccount") { openFlow(46) }
        addNavigation(R.string.app_settings_txt_lbl, "appsettings") { openFlow(45) }
        addNavigation(R.string.title_notifications, "notifications") {
            startActivity(Intent(requireContext(), NotificationActivity::class.java))
        }
        addNavigation(R.string.title_messages, "messages") {
            ZalvoLinMessageCenterActivity.start(requireContext())
        }
        addNavigation(R.string.knowledge_center_title, "knowledgecenter") { openFlow(37) }
        addNavigation(R.string.mobile_app_faq_title, "faq") { openFlow(47) }
        addNavigation(R.string.more_contact_us, "contactus") { openFlow(39) }
        // The footer goes last and is bound by bindFooter. The cast holds as long as the adapter
        // gives FOOTER_ITEM rows a FooterViewHolder.
        adapter.addItem(
            MoreMenuRecyclerAdapter.MenuItem(
                MoreMenuRecyclerAdapter.MenuItem.ViewType.FOOTER_ITEM,
                object : MoreMenuRecyclerAdapter.MenuItem.Binder {
                    override fun bind(holder: MoreMenuRecyclerAdapter.BaseViewHolder) {
                        bindFooter(holder as MoreMenuRecyclerAdapter.FooterViewHolder)
                    }
                }
            )
        )
        // This runs on every view creation. The argument removal inside it keeps a rebuilt view
        // from opening the same screen a second time.
        openDeepLink()
    }

    /** Opens the screen a deep link names: home hands the link's section to this tab's arguments. */
    private fun openDeepLink() {
        // With no arguments, or no section in them, there is nothing to open.
        val section = arguments?.getString("DEEP_LINK_SECTION") ?: return
        // The section is removed before acting on it, so the link fires only once for this
        // fragment.
        arguments?.remove("DEEP_LINK_SECTION")
        // An unknown section matches no branch and opens nothing. Both contact-us sections open
        // flow 39 and also put the section itself on the intent under the same DEEP_LINK_SECTION
        // key.
        when (section) {
            "more/app-settings" -> openFlow(45)
            "zalvolin-notification-preferences" -> startActivity(Intent(requireContext(), NotificationActivity::class.java))
            "zalvolin-message-center" -> ZalvoLinMessageCenterActivity.start(requireContext())
            "zalvolin-knowledge-center", "zalvolin-knowledge-center/petsbest" -> openFlow(37)
            "more/zalvolin-contact-us", "more/zalvolin-contact-us/call-us" ->
                startActivity(InflaterActivity.createIntent(requireContext(), 39, null).putExtra("DEEP_LINK_SECTION", section))
        }
    }

    override fun onResume() {
        super.onResume()
        // This is logged on each resume, so coming back from any screen opened here counts as a
        // new page view.
        screenAnalytics.logMoreViewPage()
    }

    /**
     * Adds one navigation card. title is a string resource id, and analyticsTitle is the label
     * logged when the card is clicked.
     */
    private fun addNavigation(title: Int, analyticsTitle: String, open: () -> Unit) {
        adapter.addItem(
            MoreMenuRecyclerAdapter.MenuItem(
                MoreMenuRecyclerAdapter.MenuItem.ViewType.NAVIGATION,
                object : MoreMenuRecyclerAdapter.MenuItem.Binder {
                    override fun bind(holder: MoreMenuRecyclerAdapter.BaseViewHolder) {
                        val navigation = holder as MoreMenuRecyclerAdapter.NavigationViewHolder
                        navigation.titleTextView.setText(title)
                        // The listener is set again on each bind, so a recycled holder never keeps
                        // another row's action.
                        navigation.itemView.setOnClickListener {
                            screenAnalytics.logMoreViewClick("button", analyticsTitle)
                            open()
                        }
                    }
                }
            )
        )
    }

    /**
     * Opens the InflaterActivity screen for the given flow number, with no extra data.
     */
    private fun openFlow(flowType: Int) {
        startActivity(InflaterActivity.createIntent(requireContext(), flowType, null))
    }

    /**
     * Wires the three footer links and writes the version text. It runs each time the adapter
     * binds the footer row.
     */
    private fun bindFooter(footer: MoreMenuRecyclerAdapter.FooterViewHolder) {
        footer.termsTextView.setOnClickListener {
            screenAnalytics.logMoreViewClick("link", "terms")
            screenAnalytics.setFlowType("moretermsandconditions")
            openWebPage(dynamicUrlManager.termsUrl(), R.string.more_terms)
        }
        footer.privacyTextView.setOnClickListener {
            screenAnalytics.logMoreViewClick("link", "privacy")
            screenAnalytics.setFlowType("moreprivacypolicy")
            openWebPage(dynamicUrlManager.privacyPolicyUrl(), R.string.more_privacy)
        }
        footer.logOutTextView.setOnClickListener {
            screenAnalytics.logMoreViewClick("link", "logout")
            logOut()
        }
        val context = requireContext()
        // The version comes from the installed package. Flags of 0 ask for no extra package
        // details.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        footer.appVersionTextView.text = getString(R.string.more_version, version)
    }

    private fun openWebPage(url: String, title: Int) {
        startActivity(WebViewActivity.newIntent(requireContext(), url, getString(title), 14))
    }

    /**
     * Ends the session the way the hosts do: local data is cleared, the SDK logs out, the timer
     * stops, and the app starts over at the start screen.
     */
    private fun logOut() {
        // The order matters: any open dialog closes first, then the local session and feedback
        // state and the SDK's data are cleared. After that the SDK logs out and the timeout timer
        // stops, all before the restart.
        dialogHelper.dismissDialog()
        session.clearData2()
        inAppFeedbackRepository.onScreenLeft()
        syfSdk.clearData()
        syfSdk.logout()
        timeoutManager.stop()
        // The restart intent clears the task. finish also ends the hosting activity directly.
        startActivity(StartUpActivity.createRestartIntent(requireContext()))
        requireActivity().finish()
    }
}
