package com.welronor.cc.newstartup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.copyDeepLinkToArguments
import com.welronor.newlogin.LoginFragment

/**
 * The launcher: shows the splash (kill switch, downtime, dynamic URLs, notification permission),
 * then the login screen. Logout, a finished web session and a retrieved username come back here.
 */
class StartUpActivity : BaseActivity() {

    companion object {
        /** A fresh start: the task is cleared, so Back cannot return to a signed-in screen. */
        @JvmStatic
        fun createRestartIntent(context: Context): Intent =
            Intent(context, StartUpActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        /** Starts again with the username that forgot-username found, filled in on the login screen. */
        @JvmStatic
        fun start2(context: Context, username: String?) {
            context.startActivity(createRestartIntent(context).putExtra("found_username", username))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.daggerComponent.inject(this)
        setContentView(R.layout.activity_start_up)
        if (savedInstanceState == null) {
            show(SplashScreenFragment())
        }
    }

    /** Called once the splash checks are done (or a downtime notice was dismissed). */
    fun goToNextPage() {
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
            // The login screen reads a deep link from this intent and hands it on from its
            // arguments, so it gets a copy (the hand-on removes the link from the intent it reads).
            show(LoginFragment.newInstance(intent.getStringExtra("found_username")).apply { copyDeepLinkToArguments(Intent(intent)) })
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.start_up_container, fragment)
            .commit()
    }
}
