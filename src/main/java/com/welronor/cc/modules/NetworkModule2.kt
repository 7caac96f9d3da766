/*
 * Builds the credit clients in two groups. Anonymous LoggingCreditClients use settings for either
 * the default host or the one named "sync". Token clients add a BearerToken read from the SDK. All
 * clients share one AccountLogger, but settings and clients have no scope, so each injection gets
 * new ones.
 */
package com.welronor.cc.modules

import auth.BearerToken
import com.welronor.cc.AccountHistoryState
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.core.networking.credit.TokenLoggingCreditClient
import com.welronor.synchronysdk.Syf
import dagger.Module
import dagger.Provides
import featureflags.FeatureFlagRepository
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton
import logging.AccountLogger

/**
 * The onering credit clients: anonymous ones for content and sign-in, and token clients that
 * carry the signed-in user's access token (read from the SDK when the client is made).
 */
@Module
class NetworkModule2 {

    companion object {
        const val APP_ID = "cc-android"
        const val CREDIT_HOST = "https://api.welronor.com"
        const val SYNC_HOST = "https://sypi.welronor.com"
    }

    private fun settings(host: String) = CreditClientSettings(
        appId = APP_ID,
        correlationId = UUID.randomUUID().toString(),
        hostname = host.substringAfter("://"),
        proxy = host
    )

    /**
     * Any null along the SDK settings chain gives a BearerToken over an empty string rather than
     * an exception. The token is read once, when the client is built, so a client keeps the value
     * it saw then.
     */
    private fun token(syf: Syf) = BearerToken(syf.sdkSettings?.accessTokenInterceptor?.accessToken?.accessToken.orEmpty())

    @Provides
    @Singleton
    fun provideLogger() = AccountLogger()

    @Provides
    fun provideClientSettings(featureFlagRepository: FeatureFlagRepository) = settings(CREDIT_HOST)

    /**
     * The "sync" qualifier keeps these settings apart from the unqualified ones, and the named
     * anonymous client asks for them with the same qualifier.
     */
    @Provides
    @Named("sync")
    fun provideSyncClientSettings(featureFlagRepository: FeatureFlagRepository) = settings(SYNC_HOST)

    @Provides
    fun provideCreditAnonClient(accountLogger: AccountLogger, clientSettings: CreditClientSettings) =
        LoggingCreditClient(accountLogger, clientSettings)

    /**
     * Its own name keeps it apart from the unqualified anonymous client, which uses the default
     * host's settings.
     */
    @Provides
    @Named("sypiCreditAnonClient")
    fun provideSypiCreditAnonClient(accountLogger: AccountLogger, @Named("sync") clientSettings: CreditClientSettings) =
        LoggingCreditClient(accountLogger, clientSettings)

    @Provides
    fun provideCreditClient(
        accountLogger: AccountLogger,
        clientSettings: CreditClientSettings,
        session: AccountHistoryState,
        featureFlagRepository: FeatureFlagRepository,
        syf: Syf
    ) = TokenCreditClient(accountLogger, clientSettings, token(syf))

    /**
     * Bound as the abstract type, so any injection site asking for AbstractClosableCreditClient
     * gets this token logging client, as the login repository does.
     */
    @Provides
    fun provideBasicCreditClientProvider(
        accountLogger: AccountLogger,
        clientSettings: CreditClientSettings,
        session: AccountHistoryState,
        featureFlagRepository: FeatureFlagRepository,
        syf: Syf
    ): AbstractClosableCreditClient = TokenLoggingCreditClient(accountLogger, clientSettings, token(syf))
}
