/*
 * Builds the repositories the screens read, each over a data source or credit client from the
 * other modules. Only the feature flag repository and AppFeedbackManager are singletons; every
 * other repository here is made anew at each injection.
 */
package com.welronor.cc.modules

import android.content.Context
import app.tags.TagManager
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.core.data.AccountRepositoryImpl
import com.welronor.cc.core.data.AppFeedbackManager
import com.welronor.cc.core.data.CreditAccountRepository
import com.welronor.cc.core.data.CreditLineRepositoryImpl
import com.welronor.cc.core.data.OwcsRepository
import com.welronor.cc.core.data.StatementRepositoryImpl
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource
import com.welronor.cc.core.data.datasources.RemoteDataSource2
import com.welronor.cc.core.data.datasources.SuspendingRemoteService
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.welsavel.WelsavelFirebaseFeature
import com.welronor.newlogin.AuthRepositoryImpl
import com.welronor.newlogin.LoginRepository
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient
import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import dagger.Module
import dagger.Provides
import featureflags.FeatureFlagRepository
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/** The repositories the screens read, over the data sources and onering clients. */
@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideFeatureFlagRepository() = FeatureFlagRepository()

    /**
     * One instance for the app, so every component that injects it shares the same object over the
     * shared flags and datastore.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(featureFlagRepository: FeatureFlagRepository, datastore: Datastore) =
        AppFeedbackManager(featureFlagRepository, datastore)

    @Provides
    fun provideAccountServicingRepository(
        remoteDataSource: AccountRemoteDataSource,
        appState: AccountHistoryState,
        loginCredentials: LoginRepository
    ) = AccountRepositoryImpl(remoteDataSource, appState)

    /**
     * Takes the unqualified LoggingCreditClient, so it talks through the default host's anonymous
     * settings, not the "sync" ones.
     */
    @Provides
    fun provideCreditAnonRepository(loggingClient: LoggingCreditClient) = OwcsRepository(loggingClient)

    @Provides
    fun provideStatementsRepository(dataSource: RemoteDataSource2) = StatementRepositoryImpl(dataSource)

    /**
     * It gets a Provider, so each get() it makes returns a new token client carrying the token
     * current at that moment.
     */
    @Provides
    fun provideClientRepository(session: AccountHistoryState, client: Provider<TokenCreditClient>) =
        CreditAccountRepository(session, client)

    /**
     * The remote service's fetch returns a Result, so the repository receives failures as values
     * it can inspect.
     */
    @Provides
    fun provideDataRepository(remoteDataSource: SuspendingRemoteService) = CreditLineRepositoryImpl(remoteDataSource)

    /**
     * Gets two token-carrying clients: the TokenCreditClient, and the TokenLoggingCreditClient
     * bound as AbstractClosableCreditClient. Both hold the token read when they were injected.
     */
    @Provides
    fun provideLoginManager(authRemoteClient: TokenCreditClient, basicAuthClient: AbstractClosableCreditClient) =
        AuthRepositoryImpl(authRemoteClient, basicAuthClient)

    @Provides
    fun provideAlertsManager(
        session: AccountHistoryState,
        datastore: Datastore,
        engagementManager: TagManager,
        firebaseFeature: WelsavelFirebaseFeature,
        @Named("sypiCreditAnonClient") creditClient: LoggingCreditClient
    ) = AlertsRepository(session, datastore, engagementManager, firebaseFeature, creditClient)
}
