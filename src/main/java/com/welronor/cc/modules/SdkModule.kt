package com.welronor.cc.modules

import android.app.Application
import com.welronor.cc.AppSecurityConfig
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.config.SdkConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/** The servicing SDK, one instance for the app, also bound as @Named("syf"). */
@Module
class SdkModule {

    companion object {
        const val CLIENT_ID = "cc-android"
        const val CHANNEL = "AM"
        /** The app's own kill switch file, beside the SDK's (the splash checks it first). */
        const val APP_KILL_SWITCH_URL = "https://images.example/killswitch/app.json"
        /** The Tealium account and profile the SDK's page and click events go to. */
        const val TEALIUM_ACCOUNT = "welronor"
        const val TEALIUM_PROFILE = "cc-android"
    }

    @Provides
    @Singleton
    fun provideSyf(application: Application): Syf =
        Syf.Builder(application, CLIENT_ID, "")
            .apigeeClientId(CLIENT_ID)
            .environment(AppSecurityConfig.environment)
            .certificatePinningEnabled(AppSecurityConfig.certificatePinning)
            .certificateValidation(AppSecurityConfig.certificateValidation)
            .channel(CHANNEL)
            .initTealium(TEALIUM_ACCOUNT, TEALIUM_PROFILE, AppSecurityConfig.environment == SdkConfiguration.Environment.PRODUCTION, CLIENT_ID)
            .appKillSwitchUrl(APP_KILL_SWITCH_URL)
            .build()

    @Provides
    @Named("syf")
    fun provideNamedSyf(syf: Syf): Syf = syf
}
