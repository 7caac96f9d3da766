/*
 * Hosts the statement enrollment flow in a full-screen FrameLayout built in code, showing the
 * enrollment fragment first and swapping in the confirmation fragment when the enrollment
 * fragment's success callback fires. The container's generated id is saved and restored with the
 * instance state so that restored fragments reattach to the same container, and after recreation
 * the callback is copied onto the restored enrollment fragment instance.
 */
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

class StatementEnrollmentActivity: BaseActivity() {
    /**
     * Built lazily on first access; onCreate must overwrite its generated id with the saved one
     * before setContentView attaches it.
     */
    private val layout by lazyNone {
        FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The callback is the only link between the two screens; it runs this activity's
     * showConfirmation when enrollment succeeds.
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
        // Keep the container id across recreation so restored fragments find their container.
        savedInstanceState?.let { layout.id = it.getInt(CONTAINER_ID_KEY, layout.id) }
        setContentView(layout)
        // Runs only on first creation; after recreation the restored fragment stays shown.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(layout.id, enrollmentFragment)
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(layout.id) as? StatementEnrollmentFragment)
                ?.successCallback = enrollmentFragment.successCallback
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CONTAINER_ID_KEY, layout.id)
    }

    private companion object {
        const val CONTAINER_ID_KEY = "statement_enrollment_container_id"
    }

    /**
     * No addToBackStack call is made, so the enrollment fragment is removed rather than kept on
     * the back stack.
     */
    private fun showConfirmation() {
        supportFragmentManager.beginTransaction()
            .replace(layout.id, StatementEnrollmentConfirmationFragment())
            .commit()
    }
}
