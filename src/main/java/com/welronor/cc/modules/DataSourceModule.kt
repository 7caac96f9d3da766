/*
 * Builds the data sources and the login and promo repositories that later repositories and screens
 * read. None of them is scoped, so each injection makes a new one.
 */
package com.welronor.cc.modules

import com.welronor.cc.AccountHistoryState
import com.welronor.cc.core.data.datasources.CreditLineDataSource
import com.welronor.cc.core.data.datasources.RemoteDataSource
import com.welronor.cc.core.data.datasources.StatementDataSourceImpl
import com.welronor.cc.promos.AccountPromoRepository
import com.welronor.newlogin.LoginRepository
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.synchronysdk.Syf
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/** The remote data sources over the onering token client (made per request through the provider). */
@Module
class DataSourceModule {

    /**
     * This and the other data sources get Provider<TokenCreditClient> rather than a client. Since
     * provideCreditClient has no scope, each get() yields a fresh client carrying the token read
     * at that moment.
     */
    @Provides
    fun provideCoreDataSource(source: Provider<TokenCreditClient>) = CreditLineDataSource(source)

    @Provides
    fun provideAccountServicingDataSource(source: Provider<TokenCreditClient>, config: AccountHistoryState) =
        RemoteDataSource(source, config)

    @Provides
    fun provideStatementsDataSource(source: Provider<TokenCreditClient>) = StatementDataSourceImpl(source)

    @Provides
    fun provideOtpLoginRepository(syf: Syf) = LoginRepository(syf)

    /**
     * The promo repository takes a single client at injection, so its token stays whatever it was
     * when the repository was built.
     */
    @Provides
    fun providePromosRemoteDataSource(credit: TokenCreditClient) = AccountPromoRepository(credit)
}
