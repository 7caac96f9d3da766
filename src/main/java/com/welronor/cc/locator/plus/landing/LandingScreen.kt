/*
 * Fragment hosting the landing header, which passes the fragment's dispatch to the header as its
 * event callback. The view model comes from appComponent. Exit confirmation shows an empty dialog
 * with a listener that overrides nothing. Search pushes SearchTabsFragment onto the back stack, so
 * back returns here. Website starts WebViewActivity with the URL from dynamicUrlManager. The
 * constructor is private, so instances come only from the companion, which sets the flow id.
 */
package com.welronor.cc.locator.plus.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.locator.search.tabs.SearchTabsFragment
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

class LandingScreen private constructor() : BaseFragment() {

    /**
     * Anonymous listener with no overrides, passed to the exit dialog.
     */
    private var callback = object : DialogHelper.DialogListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.provideAppViewModel()

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewComponent = LandingHeaderComponent(inflater, parent, ::dispatch)

    override fun execute(command: Command) {
        when (command) {
            is LandingCommand.ShowExitConfirmation -> alertDialogManager.showEmptyDialog(
                activity as BaseActivity?,
                callback
            )
            is LandingCommand.NavigateToSearchCommand -> {
                goToFragment(
                    SearchTabsFragment.newInstance(48),
                    shouldAddToBackStack = true
                )
            }
            is LandingCommand.OpenWebsiteCommand -> {
                startActivity(
                    WebViewActivity.newIntent(
                        requireContext(),
                        dynamicUrlManager.websiteUrl(),
                        getString(R.string.zalvoLinHeader),
                        0
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LandingScreen = create()

        /**
         * newInstance uses the default flow id. Other callers may pass their own.
         */
        fun create(flowId: Int = 6): LandingScreen = LandingScreen().apply {
            setFlow(flowId)
        }
    }
}
