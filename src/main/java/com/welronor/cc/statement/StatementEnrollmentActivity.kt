package com.welronor.cc.statement

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import callbacks.SuccessCallback
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.lazyNone
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationFragment
import com.welronor.cc.statement.enrollment.StatementEnrollmentFragment

/**
 * Hosts enrollment and then confirmation in one full-screen container built in code, so no layout
 * resource is needed.
 */
class StatementEnrollmentActivity: BaseActivity() {
    private val layout by lazyNone {
        FrameLayout(this).apply {
            // The container needs an id so fragment transactions can target it.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Built once; its success callback swaps in the confirmation screen.
     */
    private val enrollmentFragment by lazyNone {
        StatementEnrollmentFragment().apply {
            successCallback = object : SuccessCallback {
                override fun onSuccess() {
                    showConfirmation()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // Runs on every onCreate, so the enrollment screen is shown again after recreation.
        supportFragmentManager.beginTransaction()
            .replace(layout.id, enrollmentFragment)
            .commit()
    }

    private fun showConfirmation() {
        supportFragmentManager.beginTransaction()
            .replace(layout.id, StatementEnrollmentConfirmationFragment())
            .commit()
    }
}
