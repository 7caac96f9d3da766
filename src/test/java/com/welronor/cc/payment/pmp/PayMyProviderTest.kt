package com.welronor.cc.payment.pmp

import android.view.ViewGroup
import app.ui.binding.LottieLayoutBinding
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PayMyProviderTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun theIntroOpensTheProviderSearch() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(PMPActivity::class.java, PMPActivity.createIntent(RuntimeEnvironment.getApplication(), 10))

        LottieLayoutBinding.bind(activity.requireViewById<ViewGroup>(R.id.fl_pmp).getChildAt(0)).primaryButton.performClick()
        Launcher.runUntil(3000) { false }

        val flow = activity.supportFragmentManager.findFragmentByTag("pmp_fragment_tag")
        assertTrue(flow is PMPFragment && flow.childFragmentManager.fragments.any { it is ProviderSearchFragment && it.isResumed })
    }
}
