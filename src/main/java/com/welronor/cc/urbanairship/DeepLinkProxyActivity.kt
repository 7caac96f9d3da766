/*
 * Relays a deep link: without intent data it leaves a breadcrumb and finishes at once; otherwise
 * it logs, records the link and starts the intent the router builds from the link text.
 */
package com.welronor.cc.urbanairship

import logging.Logger
import android.os.Bundle
import com.welronor.cc.base.BaseActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger

class DeepLinkProxyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.also {
            Logger.Log("Deep link data is present")
        } ?: run {
            AnalyticLogger.leaveBreadcrumb("No deep linking data present")
            finish()
            return
        }

        AnalyticLogger.leaveBreadcrumb("Deep Linking Data: " + intent.data)

        startActivity(deepLinkRouter.createIntent(intent.data.toString()))
    }

}
