/*
 * A Robolectric test of the message center activity, using the SignedIn rule. It adds a message
 * before the activity opens and checks that the title is listed. It then clicks the title and
 * checks that the body is shown and the message is marked read.
 */
package com.welronor.cc.more

import android.view.ViewGroup
import android.widget.TextView
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.m_2
import com.welronor.cc.R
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
    fun theMessageCenterListsTheInboxAndOpensAMessage() {
        app.signIn()
        val message = Message("m-1", "Your statement is ready", "Your December statement can be viewed now.")
        // The message has to be added before the activity is opened so that the list built on open
        // includes it.
        m_2.k().d().addMessage(message)

        val activity = app.open(ZalvoLinMessageCenterActivity::class.java)

        // Text is matched with surrounding quotes, as it appears in the string returned by
        // screenText.
        assertTrue(Launcher.screenText(activity.window.decorView).contains("\"Your statement is ready\""))
        // Taken by its container: the SDK's location fetch may add Play services' error dialog (none here).
        val list = activity.supportFragmentManager.findFragmentById(R.id.messageCenterContainer)!!.requireView() as ViewGroup
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == message.title }.performClick()
        assertTrue(Launcher.screenText(activity.window.decorView).contains("\"Your December statement can be viewed now.\""))
        // Opening the message marks it read.
        assertTrue(message.isRead)
    }
}
