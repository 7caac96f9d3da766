/*
 * Gives a screen the views of the fragment_review layout as fields instead of id lookups. inflate
 * builds the layout and passes its root to bind. bind looks up each child once, and the
 * constructor stores them in final fields. Unlike ServiceComponent, bind does not check whether
 * the lookups succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * The PMP review screen (layout fragment_review): the payment's details, its promotion and
 * consent, and the submit and cancel actions.
 */
public final class FragmentReviewBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Each public field holds what bind found for its id, or null when the layout lacks that id,
   * because the lookups are stored unchecked.
   */
  public final ScrollView scrollView;
  public final TextView providerNameText;
  public final TextView editOffice;
  public final TextView patientNameText;
  public final TextView dateOfBirthText;
  public final TextView emailText;
  public final TextView editTransaction;
  public final TextView amountPaidText;
  public final TextView contactEmailText;
  public final LinearLayout editButtonLayout;
  public final TextView accountInfoText;
  public final TextView promoLabel;
  public final ImageView promoIcon;
  public final TextView promoTitleText;
  public final TextView promoDetails;
  public final TextView editPromotion;
  public final TextView consentTextView;
  public final Button acceptSubmitButton;
  public final TextView cancelLink;

  /**
   * bind passes the views positionally in field order, so a new view must be added to the fields,
   * these parameters and the call in bind at matching places.
   */
  private FragmentReviewBinding(LinearLayout rootView, ScrollView scrollView, TextView providerNameText, TextView editOffice, TextView patientNameText, TextView dateOfBirthText, TextView emailText, TextView editTransaction, TextView amountPaidText, TextView contactEmailText, LinearLayout editButtonLayout, TextView accountInfoText, TextView promoLabel, ImageView promoIcon, TextView promoTitleText, TextView promoDetails, TextView editPromotion, TextView consentTextView, Button acceptSubmitButton, TextView cancelLink) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.providerNameText = providerNameText;
    this.editOffice = editOffice;
    this.patientNameText = patientNameText;
    this.dateOfBirthText = dateOfBirthText;
    this.emailText = emailText;
    this.editTransaction = editTransaction;
    this.amountPaidText = amountPaidText;
    this.contactEmailText = contactEmailText;
    this.editButtonLayout = editButtonLayout;
    this.accountInfoText = accountInfoText;
    this.promoLabel = promoLabel;
    this.promoIcon = promoIcon;
    this.promoTitleText = promoTitleText;
    this.promoDetails = promoDetails;
    this.editPromotion = editPromotion;
    this.consentTextView = consentTextView;
    this.acceptSubmitButton = acceptSubmitButton;
    this.cancelLink = cancelLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the result stays detached.
   */
  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached. Passing true here would make the inflater return the
    // parent, which bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Each lookup searches the views under rootView and returns null when no view has the id.
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view_review);
    TextView providerNameText = ViewBindings.findChildViewById(rootView, R.id.provider_name_text);
    TextView editOffice = ViewBindings.findChildViewById(rootView, R.id.edit_office);
    TextView patientNameText = ViewBindings.findChildViewById(rootView, R.id.patient_name_text);
    TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, R.id.date_of_birth_text);
    TextView emailText = ViewBindings.findChildViewById(rootView, R.id.email_text);
    TextView editTransaction = ViewBindings.findChildViewById(rootView, R.id.edit_transaction);
    TextView amountPaidText = ViewBindings.findChildViewById(rootView, R.id.amount_paid_text);
    TextView contactEmailText = ViewBindings.findChildViewById(rootView, R.id.contact_email_text);
    LinearLayout editButtonLayout = ViewBindings.findChildViewById(rootView, R.id.edit_button_layout);
    TextView accountInfoText = ViewBindings.findChildViewById(rootView, R.id.account_info_text);
    TextView promoLabel = ViewBindings.findChildViewById(rootView, R.id.promo_label);
    ImageView promoIcon = ViewBindings.findChildViewById(rootView, R.id.promo_icon);
    TextView promoTitleText = ViewBindings.findChildViewById(rootView, R.id.promo_title_text);
    TextView promoDetails = ViewBindings.findChildViewById(rootView, R.id.promo_details);
    TextView editPromotion = ViewBindings.findChildViewById(rootView, R.id.edit_promotion);
    TextView consentTextView = ViewBindings.findChildViewById(rootView, R.id.consent_text_view);
    // The generic result is cast to the declared type at this assignment, so a view of another
    // class under this id throws ClassCastException here.
    Button acceptSubmitButton = ViewBindings.findChildViewById(rootView, R.id.accept_submit_button);
    TextView cancelLink = ViewBindings.findChildViewById(rootView, R.id.cancel_link);
    // The root must itself be a LinearLayout, or this cast fails.
    return new FragmentReviewBinding((LinearLayout) rootView, scrollView, providerNameText, editOffice, patientNameText, dateOfBirthText, emailText, editTransaction, amountPaidText, contactEmailText, editButtonLayout, accountInfoText, promoLabel, promoIcon, promoTitleText, promoDetails, editPromotion, consentTextView, acceptSubmitButton, cancelLink);
  }
}
