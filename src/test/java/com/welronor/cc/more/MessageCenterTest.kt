package com.welronor.cc.more

import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.m_2
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun theMessageCenterListsTheInbox() {
        app.signIn()
        m_2.k().d().addMessage(Message("m-1", "Your statement is ready"))

        val activity = app.open(ZalvoLinMessageCenterActivity::class.java)

        assertTrue(Launcher.screenText(activity.window.decorView).contains("\"Your statement is ready\""))
    }
}
