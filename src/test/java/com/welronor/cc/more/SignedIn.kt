package com.welronor.cc.more

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.zalvolin.account.ZalvoLinAccount
import com.welronor.cc.InflaterActivity
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.newstartup.Launcher
import com.welronor.synchronysdk.login.LoginCallback
import com.welronor.synchronysdk.login.LoginErrorResponse
import com.welronor.synchronysdk.login.LoginResponse
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The stand-in server for one test (app.server.url points at it), and the app's own session and
 * SDK from its graph, which [signIn] signs in as jsmith on one of the user's accounts.
 */
class SignedIn : ExternalResource() {
    lateinit var server: StandInServer
    /** A screen injected by the graph: its session and SDK are the ones every screen gets. */
    val app = MoreMenuFragment()

    override fun before() {
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
        BaseApplication.daggerComponent.inject(app as BaseFragment)
    }

    override fun after() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    fun signIn(alias: String = "A1001") {
        var done = false
        app.syfSdk.login(object : LoginCallback {
            override fun onLoginResponse(loginResponse: LoginResponse) { done = true }
            override fun onLoginFailure(loginErrorResponse: LoginErrorResponse) { error("sign-in failed") }
        }, "jsmith", "Passw0rd!", true)
        Launcher.runUntil { done }
        app.session.account = ZalvoLinAccount(accountId = alias, accountIdType = "ccAlias", accountLast4 = alias.takeLast(4))
        app.session.namedUser = "jsmith"
    }

    fun open(flow: Int): InflaterActivity = open(InflaterActivity::class.java, InflaterActivity.createIntent(RuntimeEnvironment.getApplication(), flow, Bundle()))

    fun <T : AppCompatActivity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}
