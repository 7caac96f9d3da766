package com.welronor.synchronysdk.otp.validate;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * Answer of the paysol validateOTP call: only its status, whose response code "0" means success.
 */
public class ValidateOtpResponse extends BaseSyfResponse {
}
