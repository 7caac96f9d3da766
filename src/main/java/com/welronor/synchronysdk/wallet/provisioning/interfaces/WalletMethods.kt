/*
 * Declares the two wallet operations, each reporting its result through a WalletCallback.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

interface WalletMethods {

    fun getCardHolderDetails(callback: WalletCallback, accountAlias: String)

    fun provisionWallet(callback: WalletCallback, accountAlias: String, passThruFromApp: String)
}
