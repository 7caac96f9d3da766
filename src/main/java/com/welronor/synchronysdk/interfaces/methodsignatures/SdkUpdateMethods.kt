/*
 * Declares the hook for reapplying SDK configuration from a builder.
 */
package com.welronor.synchronysdk.interfaces.methodsignatures

import com.welronor.synchronysdk.Syf

interface SdkUpdateMethods {
    fun updateSdkConfiguration(builder: Syf.Builder)
}
