/*
 * Walks the one-time-code path that unlocks the digital card. A first card request fails with OTP
 * info, the code is sent, a wrong code and then the right code are validated, the device is
 * registered, and the card request is repeated. The session id from the first failure is passed to
 * every later step, and the real code is read from the server's otp_sessions data. A second test
 * checks CVV eligibility, then a wrong and a right CVV.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;

import com.welronor.synchronysdk.digitalcard.DigitalCardCallback;
import com.welronor.synchronysdk.digitalcard.DigitalCardErrorResponse;
import com.welronor.synchronysdk.digitalcard.DigitalCardResponse;
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityCallBack;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvCallback;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvErrorResponse;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceCallback;
import com.welronor.synchronysdk.otp.validate.ValidateOtpCallback;
import com.welronor.synchronysdk.otp.validate.ValidateOtpErrorResponse;

import org.junit.Test;

/** The digital card behind a one-time code for the device, and the CVV check. */
public class SyfDigitalCardTest extends SyfTestBase {

    @Test
    public void theCardIsShownOnceTheDeviceIsVerified() throws Exception {
        signIn("jsmith", "Passw0rd!");
        DigitalCardCallback card = callback(DigitalCardCallback.class);
        syf.digitalCard(card, "A1001");
        DigitalCardErrorResponse needsCode = expect("onDigitalCardFailure").arg(0);
        // This session id ties the later initiate, validate and register calls to this card
        // request.
        String session = needsCode.getOtpInfo().getSessionId();

        // The code is sent by SMS to the first phone number in the failure's OTP info.
        syf.initiateOtp(callback(InitiateOtpCallback.class), "SMS", needsCode.getOtpInfo().getPhoneNumbers().get(0), session);
        expect("onInitiateOtpResponse");
        // The server stores the issued code under this session, so the test can read it instead of
        // receiving the SMS.
        String code = server.data.find("otp_sessions", "session_id", session).get("code").getAsString();
        ValidateOtpCallback validate = callback(ValidateOtpCallback.class);
        // Picks a value that must differ from the real code: 1111 when the code is 0000, otherwise
        // 0000.
        syf.validateOtp(validate, code.equals("0000") ? "1111" : "0000", session);
        // The same validate callback is reused, so this failure and the success after it are read
        // in order from one object.
        assertEquals("10008", expect("onValidateOtpFailure").<ValidateOtpErrorResponse>arg(0).getStatus().getResponseCode());
        syf.validateOtp(validate, code, session);
        expect("onValidateOtpResponse");
        syf.registerDevice(callback(RegisterDeviceCallback.class), session);
        expect("onRegisterDeviceResponse");

        // This is the same card callback as the first request. After registration it reaches the
        // success method with the full account number.
        syf.digitalCard(card, "A1001");
        assertEquals("6011000000001234", expect("onDigitalCardResponse").<DigitalCardResponse>arg(0).getData().getAccountNumber());
    }

    @Test
    public void cvvIsChecked() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.checkCvvEligibility(callback(CvvEligibilityCallBack.class));
        expect("onCvvEligibilitySuccess");
        VerifyCvvCallback verify = callback(VerifyCvvCallback.class);
        syf.verifyCvv(verify, "A1001", "999");
        // 999 is refused with response code 10012, and then 123 is accepted through the same
        // callback.
        assertEquals("10012", expect("onVerifyCvvFailure").<VerifyCvvErrorResponse>arg(0).getStatus().getResponseCode());
        syf.verifyCvv(verify, "A1001", "123");
        expect("onVerifyCvvSuccess");
    }
}
