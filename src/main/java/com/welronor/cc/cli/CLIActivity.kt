/*
 * Hosts the credit limit increase flow in a single fragment container. On first creation it
 * records that the flow was used and logs a visit tag. It then shows either the request fragment
 * or, when the session is not eligible, the result fragment built from the account's current
 * limit. The request fragment is added under a tag that back handling looks up later.
 */
package com.welronor.cc.cli

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import app.tags.AnalyticsEvent
import app.tags.TagManager
import javax.inject.Inject

class CLIActivity : BaseActivity() {

    @Inject
    lateinit var engagementManager: TagManager

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CLIActivity::class.java)
        }
    }
 
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flow_cli_activity)
        // Injection must happen before engagementManager is used below, or the lateinit access
        // would throw.
        appComponent.inject(this)

        datastore.persistHasUsedCli(true)
        // Checking for a null bundle logs the visit once per fresh start, not again after
        // recreation such as rotation.
        if (savedInstanceState == null) engagementManager.addGroupedTag(AnalyticsEvent.CLI_VISITED)

        // On recreation the fragment manager restores the existing fragment, so nothing is added
        // again; with no account, no fragment is shown.
        if (savedInstanceState == null) account?.let {
            if (session.isCliEligible()) {
                // This tag is the one onBackPressed searches for.
                replaceFragment(
                    fragment = CreditLimitRequestFragment.newInstance(),
                    tag = "request_cli_tag"
                )
            } else {
                replaceFragment(
                    fragment = CreditLimitResultFragment.FACTORY.newInstance(it.creditLimit, 32, null, false)
                )
            }
        }
    }
 
    override fun onBackPressed() {
        //If fragment is not residing on view, end flow
        supportFragmentManager
            .findFragmentByTag("request_cli_tag").apply {
                (this as CreditLimitRequestFragment?)?.run {
                    // This super refers to the activity, so the default back handling runs while
                    // the request fragment is present.
                    super.onBackPressed()
                } ?: run {
                    // Without the tagged request fragment, for example when the result fragment
                    // was shown instead, back ends the activity with RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
    }

    /**
     * A null tag leaves the fragment unfindable by tag, so back closes the activity.
     */
    private fun replaceFragment(fragment: Fragment, tag: String? = null) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .commit()
    }
}
