/*
 * Runs the OTP login delivery step in an MVVM setup: the view from onCreateViewComponent and the
 * view model from appComponent exchange events and commands. execute turns each command into
 * navigation, dialing, logout or an otpInitiate request. The activity is also the otpInitiate
 * callback, and most outcomes go back into dispatch as events so the view model decides what the
 * screen shows next.
 */
package com.welronor.cc.otplogin.otplogindelivery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.welronor.cc.R
import com.welronor.cc.architecture.ZalvoLinActivity
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse
import logging.Logger

class OtpLoginDeliveryActivity
    : ZalvoLinActivity(), OTPInitiateCallback {

    // Commands with no matching branch are ignored.
    override fun execute(command: Command) {
        when {
            command is OtpLoginDeliveryCommand.GoBack -> navigateBack()
            command is OtpLoginDeliveryCommand.DialSupport -> dialSupport()
            command is OtpLoginDeliveryCommand.OpenOtpValidateScreenDelivery -> openOtpValidate(command.deliveryMode, command.selectedPhoneNumber)
            command is OtpLoginDeliveryCommand.RequestOtpCodeDelivery -> initiateOtp(command.deliveryMode, command.selectedPhoneNumber)
            command is OtpLoginDeliveryCommand.Close -> logout()
        }
    }

    // Success and allowed-attempt-reached both send TryAgainClicked; response failure and
    // no-lockout failure both send ErrorDialogDismissed.
    override fun onOTPInitiateSuccess(response: OTPInitiateResponse) { dispatch(OtpDeliveryEvent.TryAgainClicked) }

    override fun onOTPInitiateResponseFailure(trackingId: String) { dispatch(OtpDeliveryEvent.ErrorDialogDismissed) }

    override fun onOTPInitiateNetworkFailure(trackingId: String) { dispatch(OtpDeliveryEvent.MiscErrorReceived(trackingId)) }

    // The one callback that dispatches no event: it only logs and shows a toast, so the view
    // model's state is left unchanged.
    override fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String) {
        Logger.log("Otp initiate session expired")
        Toast.makeText(this, "Session expired", Toast.LENGTH_SHORT).show()
    }

    override fun otpInitiateFailureNoLockout() { dispatch(OtpDeliveryEvent.ErrorDialogDismissed) }

    override fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String) { dispatch(OtpDeliveryEvent.TryAgainClicked) }

    override fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String) { dispatch(OtpDeliveryEvent.MiscErrorReceived(trackingId)) }

    override fun otpInitiateIncorrectDeliveryMethod(trackingId: String, businessErrorCode: String) { dispatch(OtpDeliveryEvent.IncorrectDeliveryMethod(trackingId)) }

    private fun navigateBack() { onBackPressed() }

    private fun dialSupport() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + getString(R.string.cc_customer_service_phone_number))
        startActivity(intent)
    }

    // Copies every extra this activity was started with, then adds PHONE and DELIVERY_MODE;
    // because they are put last, they replace any same-named extras carried over.
    private fun openOtpValidate(deliveryMode: String, phoneNumber: String) {
        val intent = Intent(this, OtpValidateLoginActivity::class.java)
        val extras = getIntent().extras
        if (extras != null) { intent.putExtras(extras) }
        intent.putExtra("PHONE", phoneNumber)
        intent.putExtra("DELIVERY_MODE", deliveryMode)
        startActivity(intent)
    }

    private fun initiateOtp(deliveryMode: String, phoneNumber: String) {
        syf.otpInitiate(this, deliveryMode, phoneNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    // Passing ::dispatch lets the view raise events through the same path the callbacks above use.
    override fun onCreateViewComponent(): ViewComponent { return OtpDeliveryView(layoutInflater, ::dispatch) }

    override fun onCreateViewModel(): MVVMViewModel<*> { return appComponent.provideOtpViewModel() }
}
