/*
 * Drives the contact-us screen: it wires the toolbar and the FAQ, feedback, website and call rows,
 * and handles a one-time call-us deep link. The FAQ row and the retry button start an OWCS page
 * fetch with this fragment as the callback. Content success swaps this fragment for
 * MobileAppFAQFragment, and failure switches to an error layout with a dialable phone link.
 * Feedback runs a Qualtrics intercept that may show the thank-you dialog. The binding and dialog
 * are lateinit, so onCreateView must run before any handler or callback.
 */
package com.welronor.newlogin

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.binding.SocialMediaBinding
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContent
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import logging.Logger

class ContactUsFragment : BaseFragment(), OWCSCallback {

  /**
   * Every handler and OWCS callback reads this, so using it before onCreateView throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: SocialMediaBinding
  /**
   * Built once per view and handed to QualtricsInterceptCallback, which shows it when an intercept
   * fails with an error.
   */
  private lateinit var dialog: LocatorDialog

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SocialMediaBinding.inflate(inflater)

    // The scroll view holds the error layout and stays hidden until showErrorLayout runs.
    binding.scrollView.visibility = View.GONE

    binding.toolbar.backButton.setOnClickListener { goBack() }
    binding.textView.setOnClickListener { openMobileAppFaqs() }
    binding.subtitleView.setOnClickListener { openFeedback() }
    binding.button.setOnClickListener { openZalvoLinWebsite() }
    binding.titleView.setOnClickListener { onCallNowClicked() }

    // The primary listener reads the dialog property itself. That is safe only because the click
    // can happen after this assignment completes.
    dialog = LocatorDialog(inflater)
      .setSecondaryEnabled(false)
      .setPrimaryClickListener { dialog.dismiss() }
      .setPrimaryText(getString(R.string.ok))
      .applyHeaderImage(R.drawable.ic_survey, top = 24, bottom = 8, width = 43, height = 40)
      .setTitle(getString(R.string.thankyou_title))
      .addTextView(getString(R.string.survey_comment), top = 0, bottom = 32)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.title.apply {
      text = getString(R.string.contact_us_manage_tab_title)
      contentDescription = getString(R.string.contact_us_toolbar_talkback)
    }

    // A named user sees the feedback row but not the FAQ row. Anyone else loses the feedback row
    // and its divider.
    if (session.namedUser != null) {
      binding.textView.visibility = View.GONE
    } else {
      binding.subtitleView.visibility = View.GONE
      binding.dividerOne.visibility = View.GONE
    }

    //Setup deep link action
    val args = arguments
    if (args == null) {
      Logger.info("No args; skipping deep link processing")
      return
    }

    val section = args.getString("DEEP_LINK_SECTION")
    // Both keys are removed so the deep link acts only once, even if the view is created again
    // from the same arguments.
    args.remove("DEEP_LINK_SECTION")
    args.remove("DEEP_LINK_URL")

    if(section == null) {
      Logger.info("No deep link")
      return
    }

    when (section) {
      "more/zalvolin-contact-us/call-us" -> {
        // Only false shows the dialog. True and a null availability both fall through to dialing
        // the service label directly.
        datastore().isCallAvailable()?.let { isCallNowOpen ->
          if (!isCallNowOpen) {
            //Show call now dialog
            showCallNowDialog()
          } else {
            dialPhone(requireContext(), CardUtils.getCustomerServiceLabel(requireContext(), datastore))
          }
        } ?: dialPhone(requireContext(), CardUtils.getCustomerServiceLabel(requireContext(), datastore))
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The survey view visit is recorded only for authenticated sessions, but page analytics are
    // logged on every resume.
    if(session.isAuthenticated()) {
      Qualtrics.instance().registerViewVisit("contact us")
    }
    analytics().logContactUsPage()
  }

  private fun openFeedback() {
    analytics().logContactUsClick("","button","providefeedback")
    // With no context, a null callback is passed instead of a QualtricsInterceptCallback.
    Qualtrics.instance().evaluateIntercept(getString(R.string.survey_intercept_id), context?.let { QualtricsInterceptCallback(it, dialog) })
  }
  /**
   * A nested class rather than an inner one, so it holds only the context and dialog, not the
   * fragment.
   */
  class QualtricsInterceptCallback(private val context: Context, private val dialog: LocatorDialog) : IQualtricsCallback {
    override fun run(targetingResult: TargetingResult) {
      if (targetingResult.passed()) {
        targetingResult.recordImpression()
        targetingResult.recordClick()
        Qualtrics.instance().displayTarget(context, targetingResult.surveyUrl)
      }
      else{
        // A failed result shows the dialog only when both the status and the error are non-null;
        // any other failure does nothing.
        if (targetingResult.targetingResultStatus != null) {
          if(targetingResult.error != null) {
            Qualtrics.instance().initializeProject("YOUR_QUALTRICS_BRAND_ID", context?.getString(R.string.survey_failed_to_load), context)
            dialog.show()
          }
        }

      }
    }
  }

  private fun openMobileAppFaqs() {
    analytics().logContactUsClick("","button","mobileappfaqs")
    loadFaqs()
  }

  override fun onOWCSFailure(trackingId: String) {
    hideLoading()

    // Only "Dual Card" maps to customer_service_label, and every other category uses
    // customer_support_number. For example, "PLCC" gives customer_support_number, which is then
    // formatted into contact_us_owcs_failure_error_plcc.
    val phoneNumber = when (datastore.lastCategory) {
      "Dual Card" -> {
        getString(R.string.customer_service_label)
      }
      "PLCC" -> {
        getString(R.string.customer_support_number)
      }
      else -> {
        getString(R.string.customer_support_number)
      }
    }

    val errorMessage = when (datastore.lastCategory) {
      "Dual Card" -> {
        getString(R.string.contact_us_owcs_failure_error_dual_card, phoneNumber)
      }
      "PLCC" -> {
        getString(R.string.contact_us_owcs_failure_error_plcc, phoneNumber)
      }
      else -> {
        getString(R.string.contact_us_owcs_failure_error_plcc, phoneNumber)
      }
    }

    // Switches to the error layout and replaces the toolbar title, so the screen shows the failure
    // in place of its content.
    showErrorLayout(binding)
    binding.toolbar.title.text = getString(R.string.error_communication_title)
    binding.textTwo.text = getString(R.string.thankyou_title)

    // Without LinkMovementMethod, the clickable span around the phone number would not receive
    // taps.
    binding.textOne.movementMethod = LinkMovementMethod.getInstance()
    val styledText = errorMessage.buildErrorText(phoneNumber)
    binding.textOne.text = styledText
    // Retry repeats the same fetch as the FAQ row, showing loading again.
    binding.actionButton.setOnClickListener {
      analytics().logContactUsClick("", "button", "refresh-screen")
      loadFaqs()
    }
  }

  /**
   * Only hides loading; the pages response itself is not read here.
   */
  override fun onOWCSPagesSuccess(response: OWCSPagesResponse) {
    hideLoading()
  }

  override fun onOWCSPageContentSuccess(response: OWCSPageContentResponse) {
    hideLoading()

    showContentLayout(binding)
    // An empty or null sections or contentBlocks list gives a null block,
    // and then no FAQ list is shown.
    val contentBlock = response.page?.sections?.let { sections -> sections.firstOrNull()?.contentBlocks?.firstOrNull() }

    if(contentBlock != null){
      // The FAQ fragment replaces this one, so Back returns to the contact-us screen.
      showFaqList(contentBlock.contents)
    }

  }

  private fun goBack() {
    requireActivity().onBackPressed()
  }

  /**
   * Turns the phone number inside this message into a link that logs the tap and dials that same
   * number.
   */
  private fun String.buildErrorText(phoneNumber: String): CharSequence {
    val listener: LinkClickListener = object: LinkClickListener() {
      override fun onClick(widget: View) {
        analytics().logContactUsClick("", "call", phoneNumber)
        AppUtils.helper.dialPhone(requireContext(), phoneNumber)
      }
    }
    return AppUtils.helper.createLinkText(context, this, phoneNumber, listener)
  }



  private fun openZalvoLinWebsite() {
    analytics().logContactUsClick("","link","visitcarecredit.comformore")
    startActivity(
      WebViewActivity.newIntent(
        requireActivity(),
        dynamicUrlManager().websiteUrl(),
        getString(R.string.zalvolin_legal_disclaimers),
        16
      )
    )
  }

  /**
   * Content and error layouts toggle the same four views in opposite ways. Only the scroll view
   * belongs to the error state.
   */
  private fun showContentLayout(binding: SocialMediaBinding) {
    with(binding) {
      scrollView.visibility = View.GONE
      linearContainer.visibility = View.VISIBLE
      socialMediaIcons.visibility = View.VISIBLE
      button.visibility = View.VISIBLE
    }
  }

  private fun showErrorLayout(binding: SocialMediaBinding) {
    with(binding) {
      scrollView.visibility = View.VISIBLE
      linearContainer.visibility = View.GONE
      socialMediaIcons.visibility = View.GONE
      button.visibility = View.GONE
    }
  }

  private fun loadFaqs() {
    showLoading()
    syf.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "MOBILE APP FAQs PRE LOG IN")
  }

  /**
   * Uses this fragment's own container id, so the new fragment takes its place. The back stack
   * entry name is fragment.tag, which is null because the fragment has not been added yet.
   */
  private fun showFaqList(faqList: ArrayList<OWCSPageContent>?) {
    val fragment = MobileAppFAQFragment()
    fragment.pageContents = faqList
    fragment.analytics = OWCSAnalytics()

    requireActivity().supportFragmentManager.beginTransaction()
      .replace(id, fragment)
      .addToBackStack(fragment.tag)
      .commit()
  }

  private fun dialPhone(context: Context, customerSupportNumber: String?) {
    AppUtils.helper.dialPhone(context, customerSupportNumber)
  }
  /**
   * If the label equals customer_service_label, it dials at once. Otherwise a support dialog opens
   * whose primary button logs "nothanks" and dials, and whose secondary button only logs.
   */
  private fun onCallNowClicked() {
    analytics().logContactUsClick("","button","callnow")
    val number = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
    if (number == getString(R.string.customer_service_label)) {
      dialPhone(requireContext(), number)
    } else {
      alertDialogManager.showCustomerSupportDialog(requireActivity(), object: DialogHelper.DialogListener() {
        override fun onPrimaryClicked(dialog: AlertDialog) {
          super.onPrimaryClicked(dialog)
          analytics().logContactUsClick("","button","nothanks")
          // The context is read again at click time, because the dialog may outlive the fragment's
          // attachment. A null context logs a warning and skips the call.
          val context = context
          if (context == null) {
            Logger.warn("Context was null; can't launch phone call")
            return
          }
          dialPhone(context, number)
        }

        override fun onSecondaryClicked(dialog: AlertDialog) {
          super.onSecondaryClicked(dialog)
          analytics().logContactUsClick("","button","contactsupport")
        }
      }, String.format(resources.getString(R.string.owcs_failure_error_message), number), getString(R.string.call), number,
        object : LinkClickListener() {
          override fun onClick(widget: View) {
            analytics().logContactUsClick("", "link", number)
            AppUtils.helper.dialPhone(baseActivity, number)
          }
        })
    }
  }


  private fun showCallNowDialog() {
    val serviceDynamicText = buildCallUsLink()
    if( serviceDynamicText != null )
    {
      // The message names customer_support_number, but both the Call Now button and the link
      // inside the text dial the label from CardUtils.getCustomerServiceLabel.
      val locatorDialog = LocatorDialog(layoutInflater)
        .setHeaderImageVisible(true)
        .setTitle(getString(R.string.owcs_failure_error_medium_title))
        .addText(serviceDynamicText)
        .setPrimaryText(R.string.call_now_btn)
        .setSecondaryText(R.string.maybe_later)
        .setPrimaryClickListener {
          AppUtils.helper.dialPhone(context, context?.let { CardUtils.getCustomerServiceLabel(it, datastore) })
          it.dismiss()
        }
        .setSecondaryClickListener {
          it.dismiss()
        }
      locatorDialog.show()
    }
  }

  /**
   * Formats the failure message with customer_support_number and makes that number clickable.
   * Tapping it dials the service label, or passes null when the fragment has no context.
   */
  private fun buildCallUsLink(): CharSequence {
    val message = String.format(
      getString(R.string.owcs_failure_error_message),
      getString(R.string.customer_support_number)
    )
    return  AppUtils.helper.createLinkText(context, message, getString(R.string.customer_support_number), object: LinkClickListener() {
      override fun onClick(widget: View){
        AppUtils.helper.dialPhone(context, context?.let { CardUtils.getCustomerServiceLabel(it, datastore) })
      }
    })
  }

}
