/*
 * Lets the user pick a phone number and text or call, then asks the SDK to send a passcode. The
 * account info is parsed from the OTP_INFO JSON in the arguments each time it is needed. The
 * chosen method and number are kept in two fields, which the radio buttons and the list update. On
 * success the screen is replaced by OtpDigitalCardFragment with those values and the session id.
 * On failure the error is logged and a status dialog shows. The security-code link opens
 * CvvEntryFragment with the raw OTP_INFO instead.
 */
package com.welronor.cc.otpdigitalcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.CardListBinding
import com.google.gson.Gson
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.otplogin.otplogindelivery.DeliveryMethodAdapter
import com.welronor.cc.otplogin.otplogindelivery.OtpDeliveryEvent
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.AcctInfo
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback
import com.welronor.synchronysdk.otp.initiate.InitiateOtpErrorResponse
import com.welronor.synchronysdk.otp.initiate.InitiateOtpReponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods

/**
 * First step of the digital card's passcode check: the user picks one of the account's numbers and
 * text or call, and the SDK sends the code; the passcode screen follows. The numbers and the session
 * come as OTP_INFO (AcctInfo as JSON). The other option opens the security code (CVV) screen with
 * the same OTP_INFO, whose back button returns here.
 */
class InitiateOtpDigitalCardFragment : BaseFragment(), InitiateOtpCallback {

    companion object {
        @JvmStatic
        fun newInstance(otpInfo: String?): InitiateOtpDigitalCardFragment {
            return InitiateOtpDigitalCardFragment().apply {
                // OTP_INFO is kept as the raw JSON string and parsed only on demand.
                arguments = Bundle().apply { putString("OTP_INFO", otpInfo) }
            }
        }
    }

    private lateinit var binding: CardListBinding
    /**
     * Text is the default, matching the radio button that onViewCreated checks.
     */
    private var deliveryMethod = OTPInitiateDeliveryMethods.TEXT.value
    private var selectedNumber: String? = null

    // The list reports the chosen number the way the sign-in delivery screen's list does.
    private val numberAdapter = DeliveryMethodAdapter { event ->
        if (event is OtpDeliveryEvent.PhoneNumberSelected) {
            selectedNumber = event.selectedPhoneNumber
        }
    }

    /**
     * A missing OTP_INFO gives an empty string rather than null.
     */
    private fun getOtpInfo(): String = arguments?.getString("OTP_INFO") ?: ""

    /**
     * Parses on every call, and any parse exception becomes null. Each caller then falls back: no
     * numbers for the list, a null session id for the SDK call, or an empty session id for the
     * next screen.
     */
    private fun getAcctInfo(): AcctInfo? {
        return try {
            Gson().fromJson(getOtpInfo(), AcctInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title.setText(R.string.toolbar_title_delivery)
        // Back ends the host activity rather than popping this fragment.
        binding.toolbar.backButton.setOnClickListener { activity?.finish() }
        binding.radioTwo.setText(R.string.send_btn_text)
        // Only the click listeners change deliveryMethod. Setting the checked state here does not,
        // which is why the field starts as text.
        binding.radioTwo.isChecked = true
        binding.radioTwo.setOnClickListener { deliveryMethod = OTPInitiateDeliveryMethods.TEXT.value }
        binding.radioOne.setText(R.string.call_btn_text)
        binding.radioOne.setOnClickListener { deliveryMethod = OTPInitiateDeliveryMethods.CALL.value }

        // With no parsed info the list is empty and selectedNumber stays null.
        val numbers = getAcctInfo()?.phoneNumbers.orEmpty()
        binding.recyclerView.adapter = numberAdapter
        numberAdapter.phoneNumbers = numbers
        // The first row shows as checked, so it is the number used until another is picked.
        selectedNumber = numbers.firstOrNull()

        binding.footerButton.setText(R.string.digital_card_send_code)
        binding.footerButton.setOnClickListener { sendCode() }
        binding.actionButton.setText(R.string.digital_card_use_security_code)
        binding.actionButton.setOnClickListener { openSecurityCode() }
    }

    override fun onResume() {
        super.onResume()
        analytics().logOtpStartDigitalCardPage()
    }

    private fun sendCode() {
        analytics().logOtpStartDigitalCardClick("button", "send-code")
        showLoading()
        // The result comes back through onInitiateOtpResponse or onInitiateOtpFailure, and both
        // hide the loader.
        syfSdk().initiateOtp(this, deliveryMethod, selectedNumber, getAcctInfo()?.sessionId)
    }

    private fun openSecurityCode() {
        analytics().logOtpStartDigitalCardClick("link", "use-security-code")
        show(CvvEntryFragment.newInstance(getOtpInfo()))
    }

    private fun show(fragment: Fragment) {
        // The next screen replaces the host's inflater_tab container and is added to the back
        // stack, so Back from it returns here.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.inflater_tab, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    override fun onInitiateOtpResponse(response: InitiateOtpReponse?) {
        hideLoading()
        // The response body is not read. Only the method and number chosen here are passed on,
        // with empty strings for a missing number or session id.
        show(OtpDigitalCardFragment.newInstance(deliveryMethod, selectedNumber ?: "", getAcctInfo()?.sessionId ?: ""))
    }

    override fun onInitiateOtpFailure(errorResponse: InitiateOtpErrorResponse) {
        hideLoading()
        // The error status produces both the logged error message and the dialog that is shown.
        analytics().logDigitalCardStartErrorPage(AnalyticLogger.makeErrorMessageFromStatus(errorResponse.status))
        dialogHelper().showStatusErrorDialog(requireActivity(), errorResponse.status)
    }
}
