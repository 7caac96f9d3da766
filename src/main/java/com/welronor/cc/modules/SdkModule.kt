package com.welronor.cc.modules

import android.app.Application
import com.welronor.cc.AppSecurityConfig
import com.welronor.synchronysdk.Syf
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
            .build()

    @Provides
    @Named("syf")
    fun provideNamedSyf(syf: Syf): Syf = syf
}
