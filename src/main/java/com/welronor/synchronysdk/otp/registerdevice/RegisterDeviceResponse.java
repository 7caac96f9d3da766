package com.welronor.synchronysdk.otp.registerdevice;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * Answer of the paysol registerDevice call: only its status, whose response code "0" means success.
 */
public class RegisterDeviceResponse extends BaseSyfResponse {
}
