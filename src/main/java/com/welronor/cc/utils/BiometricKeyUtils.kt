package com.welronor.cc.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.welronor.cc.persistence.Datastore
import javax.crypto.KeyGenerator
import logging.Logger

/**
 * Makes the key biometric sign-in unlocks: an AES key in the Android keystore that needs the
 * user's biometric and is invalidated when a new one is enrolled. A keystore failure is recorded
 * in the datastore, which then keeps biometrics off.
 */
object BiometricKeyUtils {

    private const val KEY_ALIAS = "zalvolin_biometric_key"

    @JvmStatic
    fun generateBiometricKey(datastore: Datastore) {
        try {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            )
            generator.generateKey()
        } catch (e: Exception) {
            Logger.error(e)
            datastore.persistKeystoreCrash(true)
        }
    }
}

fun generateBiometricKey(datastore: Datastore) = BiometricKeyUtils.generateBiometricKey(datastore)
