/*
 * Builds the app's Datastore from two singleton SharedPreferences: an encrypted store and the
 * default plain one. The Named qualifiers tell the two apart, since both have the same type.
 */
package com.welronor.cc.modules

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.welronor.cc.persistence.Datastore
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class StorageModule {

    /**
     * Singleton, so every injection shares one Datastore over the same two preference stores.
     */
    @Provides
    @Singleton
    fun provideDatastore(
        @Named("SecuredSharedPreference") securePrefs: SharedPreferences,
        @Named("SharedPreference") oldPrefs: SharedPreferences
    ): Datastore = Datastore(
        securePrefs,
        oldPrefs
    )

    @Provides
    @Singleton
    @Named("SharedPreference")
    fun provideDefaultPreferences(app: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }

    @Provides
    @Singleton
    @Named("SecuredSharedPreference")
    fun provideSecuredPreferences(app: Application): SharedPreferences {
        // MasterKeys.getOrCreate returns the alias of an AES-256-GCM key in the Android Keystore
        // and creates the key on first use.
        val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Keys are encrypted deterministically with SIV, so lookups by name still work, while
        // values use GCM.
        val encryptedSharedPreferences = EncryptedSharedPreferences.create(
            "Acme_Secure_Prefs",
            masterKeyAlias,
            app,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return encryptedSharedPreferences
    }
}
