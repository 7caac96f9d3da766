package com.welronor.newlogin

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login screen as the launcher opens it, used as its user does (not a test of its own). */
object LoginScreen {

    fun open(): AppCompatActivity {
        val activity = Launcher.start()
        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is LoginFragment } }
        return activity
    }

    fun fragment(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.first { it is LoginFragment } as LoginFragment

    /** Types the credentials and taps sign in. */
    fun signIn(username: String, password: String, activity: AppCompatActivity = open()): AppCompatActivity {
        activity.requireViewById<EditText>(R.id.newlogin_username).setText(username)
        activity.requireViewById<EditText>(R.id.newlogin_password).setText(password)
        activity.requireViewById<View>(R.id.login_primary_button).performClick()
        return activity
    }

    /** Runs the app until it starts an activity of [type]; answers its intent, or null. */
    fun startedActivity(type: Class<*>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        Launcher.runUntil {
            while (found == null) {
                val next = app.nextStartedActivity ?: break
                if (next.component?.className == type.name) found = next
            }
            found != null
        }
        return found
    }

    /** Runs the app until a dialog shows; answers its text. */
    fun dialogText(): String {
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return Launcher.screenText(ShadowDialog.getLatestDialog().window!!.decorView)
    }
}
