package com.welronor.cc

import android.os.Bundle
import com.welronor.newlogin.ContactUsFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class InflaterActivityTest {

    private fun open(flow: Int): InflaterActivity {
        val intent = InflaterActivity.createIntent(RuntimeEnvironment.getApplication(), flow, Bundle())
        return Robolectric.buildActivity(InflaterActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFlowOpensItsFragment() {
        val activity = open(39)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab) is ContactUsFragment)
    }

    @Test
    fun anUnknownFlowLeavesTheScreenEmpty() {
        val activity = open(0)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab))
    }
}
