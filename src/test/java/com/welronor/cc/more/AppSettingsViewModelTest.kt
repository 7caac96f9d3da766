/*
 * Tests AppSettingsViewModel directly against the test server, with no screen involved. The view
 * model is built through NewLoginFactory around an AuthRepositoryImpl whose two credit clients
 * carry a chosen bearer token. Actions go in through sendAction, and the test polls state after
 * idling the main looper.
 */
package com.welronor.cc.more

import android.os.Looper
import auth.BearerToken
import com.welronor.newlogin.AuthRepositoryImpl
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.core.networking.credit.TokenLoggingCreditClient
import javax.inject.Provider
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Biometric sign-in in the settings: a failed persistent-login enrollment. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsViewModelTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server.url")
        server.stop()
    }

    private fun viewModel(accessToken: String): AppSettingsViewModel {
        val settings = CreditClientSettings(appId = "app-1", correlationId = "corr-1", hostname = "device")
        // Both clients share the same settings and bearer token. With "not-a-token", the test
        // expects the server to reject the enrollment.
        val service = AuthRepositoryImpl(
            TokenCreditClient(AccountLogger(), settings, BearerToken(accessToken)),
            TokenLoggingCreditClient(AccountLogger(), settings, BearerToken(accessToken))
        )
        return NewLoginFactory.create(Provider { service }).get()
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms, until the state differs from a
     * default AppSettingsState. On timeout it returns silently, so the assertion that follows
     * reports the failure.
     */
    private fun awaitChange(viewModel: AppSettingsViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value == AppSettingsState() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aFailedEnrollmentShowsTheErrorUntilDismissed() {
        val viewModel = viewModel("not-a-token")

        viewModel.sendAction(AppSettingsEvent.UsiTokenRequested("session"))
        awaitChange(viewModel)
        // A failed enrollment should leave persistentId null and set displayError to true.
        assertEquals(AppSettingsState(persistentId = null, displayError = true), viewModel.state.value)

        viewModel.sendAction(AppSettingsEvent.DismissRequested)
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing resets displayError to null, not false.
        assertEquals(null, viewModel.state.value.displayError)
    }
}
