package com.welronor.cc.payment.bank

import android.view.ViewGroup
import app.ui.binding.FormLayoutBinding
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddBankTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun aFilledFormAddsTheBankOnTheServerAndInTheSession() {
        app.signIn("A1002")
        val activity = app.open(AddBankActivity::class.java)
        val form = FormLayoutBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        form.optionRadio.performClick()
        form.nameInput.setText("011000015")
        form.emailInput.setText("99887766")
        form.phoneInput.setText("99887766")
        form.addressInput.setText("Rainy")
        form.agreeCheckBox.isChecked = true
        form.secondaryButton.performClick()
        Launcher.runUntil { activity.isFinishing }

        val bank = app.server.data.list("banks").last().asJsonObject
        assertEquals("7766 011000015", bank.get("last4_bank_acct_number").asString + " " + bank.get("routing_number").asString)
        assertEquals(listOf("4321", "7766"), app.app.session.items!!.map { it.accountNumberDisplay })
    }
}
