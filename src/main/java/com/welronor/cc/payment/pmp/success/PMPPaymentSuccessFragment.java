/*
 * Shows the closing summary of the PMP payment flow, built from the datastore's PaymentDetails and
 * the signed-in account. After ButterKnife binds the views in onViewCreated, onPageShown logs the
 * visit, shows the scroll view, sets up the PMPFragment found under "pmp_fragment_tag" with this
 * page's title, main action and close runnable, and then fills the summary. The summary step
 * passes the same PaymentDetails to updateDisclosure. That method shows a promotion block only
 * when the parsed getPhone() value is at least 200, and makes the payment calculator address in
 * the block's text clickable. The confirmation number comes from the bundle that newInstance
 * builds.
 */
package com.welronor.cc.payment.pmp.success;

import com.welronor.cc.base.BaseApplication;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.payment.pmp.PMPFragment;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CustomTypefaceSpan;
import com.welronor.cc.utils.DateHelper;
import com.welronor.cc.webview.WebViewActivity;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion;

import resources.ColorResolver;

import app.notification.PaymentDetails;

import java.text.MessageFormat;
import java.util.Optional;

import androidx.core.content.res.ResourcesCompat;

import org.apache.commons.lang3.StringUtils;

/**
 * Success page of the PMP flow. It configures the shared PMPFragment chrome and fills the summary
 * from the datastore's PMP transaction data each time the page is shown.
 */
public class PMPPaymentSuccessFragment extends BaseFragment {

   /**
    * Argument bundle keys written by newInstance. getConfirmationNumber reads the confirmation
    * number back with an empty default.
    */
   private static final String PMP_CONFIRMATION_NUMBER = "PMP_CONFIRMATION_NUMBER";
   private static final String PROMO_NAME = "PROMO_NAME";
   private static final String DISCLOSURE = "DISCLOSURE";
   private static final String PAYMENT_CALC_URL = "www.provider-pay.example/payment_calculator";

   @BindView(R.id.provider)
   TextView provider;
   @BindView(R.id.amount)
   TextView amount;
   @BindView(R.id.name)
   TextView name;
   @BindView(R.id.invoiceNumber)
   TextView invoiceNumber;
   @BindView(R.id.paymentInfo)
   TextView paymentInfo;
   @BindView(R.id.amount_title)
   TextView amountTitle;
   @BindView(R.id.reference_id_label)
   TextView referenceIdLabel;
   @BindView(R.id.reference_id)
   TextView referenceId;
   @BindView(R.id.email_confirmation_label)
   TextView emailConfirmationLabel;
   @BindView(R.id.email_confirmation_value)
   TextView emailConfirmationValue;
   @BindView(R.id.date_of_service_value)
   TextView dateOfServiceValue;
   @BindView(R.id.disclosureContainerLayout)
   LinearLayout disclosureContainerLayout;
   @BindView(R.id.selected_promotion_icon)
   ImageView selectedPromotionIcon;
   @BindView(R.id.selected_promotion_title)
   TextView selectedPromotionTitle;
   @BindView(R.id.selected_promotion_detail)
   TextView selectedPromotionDetail;
   @BindView(R.id.scrollView)
   ScrollView scrollView;
   @BindView(R.id.payment_date_value)
   TextView paymentDateValue;

   /**
    * Set once per instance by the initializer below, so every configurePmpFragment call gives
    * PMPFragment the same Runnable.
    */
   private final Runnable closeAction;

   /**
    * Set when views are bound in onViewCreated, and released and nulled in onDestroyView.
    */
   private Unbinder unbinder;

   {
      closeAction = this::onCloseClicked;
   }

   /**
    * Requires arguments to be set, as newInstance does. A missing key or a null value gives an
    * empty string, which populateSummary treats as blank, so it does not show the reference id.
    */
   private String getConfirmationNumber() {
      return getArguments().getString(PMP_CONFIRMATION_NUMBER, "");
   }

   /**
    * Both callers use the result directly, so a PMPFragment must be added under this tag before
    * the page is shown.
    */
   private PMPFragment getPmpFragment() {
      return (PMPFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("pmp_fragment_tag");
   }

   /**
    * Resets the shared PMPFragment for this page: title, enabled main action, visible buttons,
    * menu mode 0, and hidden back, progress and cancel controls. scrollView must already be bound
    * because it is handed to PMPFragment.
    */
   private void configurePmpFragment() {
      final PMPFragment pmpFragment = getPmpFragment();
      pmpFragment.setToolbarTitle(R.string.pmp_enroll_summary_toolbar_title);
      pmpFragment.setMainActionText(R.string.done);
      pmpFragment.setMainActionEnabled(true);
      pmpFragment.setButtonContainerVisible(true);
      pmpFragment.setMenuMode(0);
      pmpFragment.setBackButtonVisible(false);
      pmpFragment.setProgressVisible(false);
      pmpFragment.setCancelButtonVisible(false);
      pmpFragment.setScrollView(scrollView);
      pmpFragment.setMainActionRunnable(closeAction);
   }

   private void onCloseClicked() {
      analytics().logConfirmationClick("button", "close");
      getPmpFragment().exitPmpFlow();
   }

   /**
    * Stores all three values in a new Bundle under the keys above. The fragment reads them only
    * once it is running.
    */
   public static PMPPaymentSuccessFragment newInstance(
      final String pmpConfirmationNumber,
      final String promoName,
      final Spanned disclosure
   ) {
      final Bundle b = new Bundle();
      b.putString(PMP_CONFIRMATION_NUMBER, pmpConfirmationNumber);
      b.putString(PROMO_NAME, promoName);
      b.putCharSequence(DISCLOSURE, disclosure);
      final PMPPaymentSuccessFragment f = new PMPPaymentSuccessFragment();
      f.setArguments(b);
      return f;
   }

   /**
    * Reads PaymentDetails from the datastore once and the account through getAccount(), writes
    * each summary view, and then hands the same PaymentDetails to updateDisclosure.
    */
   private void populateSummary() {
      final PaymentDetails paymentDetails = datastore.getPmpTransactionData();
      provider.setText(paymentDetails.getProvider().getName());
      amount.setText(paymentDetails.getPhone());
      name.setText(AppUtils.buildFullName(paymentDetails.getFirstName(),
         paymentDetails.getLastName(),
         paymentDetails.getZipCode()));
      paymentDateValue.setText(DateHelper.formatLocalDate("MM/dd/yyyy"));

      // isBlank needs a non-null email. A blank email hides both the label and the value, so no
      // empty row appears.
      final String email = getAccount().getEmail();
      if (!email.isBlank()) {
         emailConfirmationValue.setText(email);
         emailConfirmationValue.setVisibility(View.VISIBLE);
         emailConfirmationLabel.setVisibility(View.VISIBLE);
      } else {
         emailConfirmationValue.setVisibility(View.GONE);
         emailConfirmationLabel.setVisibility(View.GONE);
      }

      dateOfServiceValue.setText(paymentDetails.getDateOfBirth());
      invoiceNumber.setText(paymentDetails.getEmail());
      // Formats the name and masked number as "{0} ({1})". With last four 1234, the second part is
      // "...1234".
      paymentInfo.setText(MessageFormat.format("{0} ({1})",
         AppUtils.buildFullName(getAccount().getFirstName(), "", getAccount().getLastName()),
         "..." + getAccount().getAccountLast4()));
      // Builds the spoken form with the digits spaced apart: last four 1234 gives ", last four of
      // account: 1 2 3 4" after the name. Indexes 0 to 3 need a last-four string of at least four
      // characters, or ArrayIndexOutOfBoundsException is thrown.
      String maskedAccountNumberAccessibility = AppUtils.buildFullName(
         getAccount().getFirstName(),
         "",
         getAccount().getLastName()) + String.format(", last four of account: %s %s %s %s",
         getAccount().getAccountLast4().toCharArray()[0],
         getAccount().getAccountLast4().toCharArray()[1],
         getAccount().getAccountLast4().toCharArray()[2],
         getAccount().getAccountLast4().toCharArray()[3]);

      paymentInfo.setContentDescription(maskedAccountNumberAccessibility);
      // The reference row is made visible only for a non-blank number. Otherwise its visibility
      // stays as the layout set it.
      if (StringUtils.isNotBlank(getConfirmationNumber())) {
         referenceId.setText(getConfirmationNumber());
         referenceId.setVisibility(View.VISIBLE);
         referenceIdLabel.setVisibility(View.VISIBLE);
      }
      updateDisclosure(paymentDetails);
   }

   /**
    * One span instance is shared by every linkify call. A click opens WebViewActivity with the
    * full calculator URL, the payment_calculator_url string and 22.
    */
   private final ClickableSpan paymentCalculatorLink = new ClickableSpan() {
      @Override
      public void onClick(final View view) {
         requireActivity().startActivity(WebViewActivity.newIntent(getActivity(),
            "https://www.provider-pay.example/payment_calculator?intcmp=anappreviewtransactionpmp",
            getString(R.string.payment_calculator_url),
            22));
      }

      @Override
      public void updateDrawState(final TextPaint ds) {
         super.updateDrawState(ds);
         ds.setUnderlineText(false);
      }
   };

   private SpannableStringBuilder linkifyPaymentCalculator(SpannableStringBuilder paymentDisclaimer) {
      String paymentCalcUrl = PAYMENT_CALC_URL;
      if (paymentDisclaimer.toString().contains("http://")) {
         paymentCalcUrl = "http://" + paymentCalcUrl;
      } else if (paymentDisclaimer.toString().contains("https://")) {
         paymentCalcUrl = "https://" + paymentCalcUrl;
      }

      final int spanStart = paymentDisclaimer.toString().indexOf(paymentCalcUrl);
      final int spanEnd = spanStart + paymentCalcUrl.length();

      // indexOf returns -1 when the address is absent, which fails the first test, so the text
      // comes back with no spans.
      if (spanStart >= 0 && spanEnd <= paymentDisclaimer.length() && spanStart < spanEnd) {
         paymentDisclaimer.setSpan(paymentCalculatorLink, spanStart, spanEnd, 0);
         final int zalvolinBlue = requireContext().getColor(R.color.zalvolin);

         paymentDisclaimer.setSpan(new ForegroundColorSpan(zalvolinBlue), spanStart, spanEnd, 0);

         final Typeface font = ResourcesCompat.getFont(requireContext(), R.font.gotham_headline_medium);

         // getFont may return null. In that case only the typeface span is skipped.
         Optional.ofNullable(font)
            .ifPresent(f -> {
               paymentDisclaimer.setSpan(new CustomTypefaceSpan(f), spanStart, spanEnd, 0);
            });
      }

      return paymentDisclaimer;
   }

   /**
    * Enrolled details use the selected promotion with the hollow icon, and other details use the
    * general promotion with ic_promo. A null promotion leaves the block unchanged. A non-null one
    * must have non-null disclaimer info.
    */
   private void showPromotion(PaymentDetails paymentDetails) {
      final PmpPromotion promotion;
      final Drawable promoIcon;
      if (paymentDetails.isEnrolled()) {
         promotion = paymentDetails.getSelectedPromotion();
         promoIcon = ColorResolver.getDrawable(requireContext(), R.drawable.ic_promo_hollow);
      } else {
         promotion = paymentDetails.getPromotion();
         promoIcon = ColorResolver.getDrawable(requireContext(), R.drawable.ic_promo);
      }

      if (promotion != null) {
         selectedPromotionTitle.setText(Html.fromHtml(StringUtils.defaultString(promotion.getPromoDisclaimerInfo().getPromoTitle()),
            Html.FROM_HTML_MODE_COMPACT));

         final String eConsentLanguage = promotion.getPromoDisclaimerInfo().getEConsentLanguage();

         final Spanned disclosureSpanned =
            Html.fromHtml(StringUtils.defaultString(eConsentLanguage), Html.FROM_HTML_MODE_COMPACT);

         // Find and linkify payment calculator url in the promo disclaimer
         final SpannableStringBuilder promotionDisclosure =
            new SpannableStringBuilder().append(disclosureSpanned);

         // BufferType.SPANNABLE keeps the spans. The LinkMovementMethod set next is what lets the
         // click span respond to taps.
         selectedPromotionDetail.setText(linkifyPaymentCalculator(promotionDisclosure), TextView.BufferType.SPANNABLE);
         selectedPromotionDetail.setMovementMethod(LinkMovementMethod.getInstance());
         if (promoIcon != null) {
            selectedPromotionIcon.setImageDrawable(promoIcon);
         }
         disclosureContainerLayout.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Hides the block for null details. Otherwise it parses getPhone() as a float after removing
    * currency symbols. If that gives 250.0 the promotion is shown. A value of 150.0 leaves the
    * block as it was. An unparsable value is logged and hides the block.
    */
   private void updateDisclosure(PaymentDetails paymentDetails) {
      if (paymentDetails == null) {
         disclosureContainerLayout.setVisibility(View.GONE);
         return;
      }

      try {
         float value = Float.parseFloat(AppUtils.removeCurrencySymbols(paymentDetails.getPhone()));

         if (value >= 200) {
            showPromotion(paymentDetails);
         }
      } catch (NumberFormatException e) {
         AnalyticLogger.logHandledException(e);
         disclosureContainerLayout.setVisibility(View.GONE);
      }
   }

   @Override
   public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState
   ) {
      // The base services (datastore, analytics, account) are filled from the graph.
      BaseApplication.getDaggerComponent().inject((BaseFragment) this);
      return inflater.inflate(R.layout.pmp_payment_success, container, false);
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Views are bound before the page is shown, so the summary and the container find
      // the fields set.
      unbinder = ButterKnife.bind(this, view);
      onPageShown();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Skips unbinding when no views were bound, and clears the reference so a repeated call does
      // not unbind twice.
      if (unbinder != null) {
         unbinder.unbind();
         unbinder = null;
      }
   }

   /**
    * Each call logs again, reconfigures PMPFragment and refills the summary from the current
    * datastore data. Views must be bound before it runs.
    */
   public void onPageShown() {
      Qualtrics.instance().registerViewVisit("pmp payment success");
      analytics().logConfirmationPage(getString(R.string.pmp_paid_success_message,
         datastore.getPmpTransactionData().getPhone(),
         getConfirmationNumber()));
      scrollView.setVisibility(View.VISIBLE);
      configurePmpFragment();
      populateSummary();
   }
}
