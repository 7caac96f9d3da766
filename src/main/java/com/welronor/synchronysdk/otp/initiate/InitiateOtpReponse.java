package com.welronor.synchronysdk.otp.initiate;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * Answer of the paysol initiateOTP call: only its status, whose response code "0" means success.
 */
public class InitiateOtpReponse extends BaseSyfResponse {
}
