/*
 * Hosts the PMP flow in the single container fl_pmp. On first creation it places PMPIntroFragment
 * there, with the flow type taken from the launch intent. The intro later adds PMPFragment on top
 * under "pmp_fragment_tag", and back presses go to that fragment while it is present.
 */
package com.welronor.cc.payment.pmp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity

class PMPActivity : BaseActivity() {
    companion object LAUNCHER {
        private val FLOW_TYPE_KEY = "flow_type"

        @JvmStatic
        fun createIntent(context: Context, flowType: Int): Intent =
            Intent(context, PMPActivity::class.java).apply {
                putExtra(FLOW_TYPE_KEY, flowType)
            }
    }

    /**
     * Returns -1 only when the intent has no extras; extras that lack the key give Bundle's
     * default of 0.
     */
    private fun readFlowType(): Int {
        return intent.extras?.let {
            it.getInt(FLOW_TYPE_KEY)
        } ?: -1
    }

    fun handleBack(isFromFragment: Boolean) {
        analytics().setHasError(false)
        supportFragmentManager.run {
            if (isFromFragment) {
                super.onBackPressed()
            } else {
                // The PMP flow fragment handles back navigation itself when it is shown
                val fragment: Fragment? = findFragmentByTag("pmp_fragment_tag")
                // If no fragment carries the tag, or it is not a PMPFragment, the default back
                // behavior runs.
                fragment?.let {
                    (fragment as? PMPFragment)?.handleBack()
                } ?: super.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        handleBack(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pmp)
        // Runs only on first creation; after recreation the fragment manager restores its own
        // fragments, and replacing here again would restart the flow at the intro.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fl_pmp,
                    PMPIntroFragment.newInstance(readFlowType()),
                    ""
                )
                .commit()
        }
    }

}
